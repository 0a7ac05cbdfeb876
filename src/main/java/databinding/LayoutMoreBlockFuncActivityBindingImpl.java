/*
 * Wraps the root view of this layout in a binding that exposes no child views and observes no
 * fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMoreBlockFuncActivityBindingImpl extends ViewDataBinding {
    public LayoutMoreBlockFuncActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
