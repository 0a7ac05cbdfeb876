/*
 * Fills the case12 subscribe binding by finding each of its six views by id under the root, with
 * zero observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import me.spam.robo.call.blocker.call.filter.app.R;

public class LayoutSubscribeCase12ActivityBindingImpl extends LayoutSubscribeCase12ActivityBinding {
    public LayoutSubscribeCase12ActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookups follow the parent constructor's parameter order; the three text views share
        // a type, so a wrong order would swap them without an error.
        super(bindingComponent, root, 0, root.findViewById(R.id.content_container),
                root.findViewById(R.id.free_trial_view), root.findViewById(R.id.header_desc_text),
                root.findViewById(R.id.next_button), root.findViewById(R.id.payment_note_text),
                root.findViewById(R.id.restore_view));
    }
}
