/*
 * Wraps the root view of this layout in a binding that holds no child views and observes no
 * fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutProductHorizontalCase9ItemBindingImpl extends ViewDataBinding {
    public LayoutProductHorizontalCase9ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
