/*
 * Gives this layout a binding over the root view alone, and passes the component and root up with
 * zero observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutProductHorizontalCase10ItemBindingImpl extends ViewDataBinding {
    public LayoutProductHorizontalCase10ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
