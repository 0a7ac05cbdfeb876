/*
 * Wraps the root view of this layout in a binding that holds no child views, passing
 * ViewDataBinding zero observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutSubscribeNoPriceStyleItemBindingImpl extends ViewDataBinding {
    public LayoutSubscribeNoPriceStyleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
