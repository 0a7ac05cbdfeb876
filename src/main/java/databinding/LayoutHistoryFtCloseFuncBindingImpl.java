/*
 * Binds this layout by its root view alone: the constructor passes the component and root up with
 * no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutHistoryFtCloseFuncBindingImpl extends ViewDataBinding {
    public LayoutHistoryFtCloseFuncBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
