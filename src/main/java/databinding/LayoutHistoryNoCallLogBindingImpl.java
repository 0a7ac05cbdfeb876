/*
 * Gives this layout a binding over the root view alone, with zero observed fields passed to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutHistoryNoCallLogBindingImpl extends ViewDataBinding {
    public LayoutHistoryNoCallLogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
