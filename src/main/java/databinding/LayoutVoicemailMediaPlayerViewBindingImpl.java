/*
 * Binds the voicemail media player layout without looking up any views. The root goes to
 * ViewDataBinding with no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutVoicemailMediaPlayerViewBindingImpl extends ViewDataBinding {
    public LayoutVoicemailMediaPlayerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
