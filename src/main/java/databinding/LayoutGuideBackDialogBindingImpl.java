/*
 * Gives this layout a binding over the root view alone, with zero observed fields passed to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutGuideBackDialogBindingImpl extends ViewDataBinding {
    public LayoutGuideBackDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
