/*
 * Fills the half-free subscribe binding by finding each of its seven views by id under the root,
 * with zero observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import me.spam.robo.call.blocker.call.filter.app.R;

public class LayoutHalfFreeSubscribeActivityBindingImpl extends LayoutHalfFreeSubscribeActivityBinding {
    public LayoutHalfFreeSubscribeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookups must follow the parent constructor's parameter order, because the two
        // buttons or the three text views would otherwise swap without an error.
        super(bindingComponent, root, 0, root.findViewById(R.id.btn_free_subscribe),
                root.findViewById(R.id.btn_subscribe), root.findViewById(R.id.iv_close),
                root.findViewById(R.id.iv_free_close), root.findViewById(R.id.tv_free_plan),
                root.findViewById(R.id.tv_free_skip), root.findViewById(R.id.tv_skip));
    }
}
