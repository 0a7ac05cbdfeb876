/*
 * Binds the floating incoming-call window layout without looking up any views. The root goes to
 * ViewDataBinding with no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWindowFloatingComingCallBindingImpl extends ViewDataBinding {
    public LayoutWindowFloatingComingCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
