/*
 * Binds this layout through its root view only; the constructor hands the component and root to
 * ViewDataBinding and observes no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutSubscribeNoVideoActivityBindingImpl extends ViewDataBinding {
    public LayoutSubscribeNoVideoActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
