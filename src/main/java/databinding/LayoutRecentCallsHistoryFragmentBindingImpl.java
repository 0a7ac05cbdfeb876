/*
 * Gives this layout a binding over the root view alone, and passes the component and root up with
 * zero observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutRecentCallsHistoryFragmentBindingImpl extends ViewDataBinding {
    public LayoutRecentCallsHistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
