/*
 * Binds the voicemail footer layout without looking up any views. The root goes to ViewDataBinding
 * with no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutVoicemailFooterViewBindingImpl extends ViewDataBinding {
    public LayoutVoicemailFooterViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
