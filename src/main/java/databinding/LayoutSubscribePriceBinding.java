/*
 * Holds the free-trial group and its label from the price layout. The constructor is private, so
 * bind is the only way to build one; each lookup under root gives null when its id is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.spam.robo.call.blocker.call.filter.app.R;

/** View binding of the price layout that the Case 11 page includes. */
public final class LayoutSubscribePriceBinding {
    public final LinearLayout freeTrialGroup;
    public final TextView tvFreeTrial;

    private LayoutSubscribePriceBinding(View root) {
        freeTrialGroup = root.findViewById(R.id.free_trial_group);
        tvFreeTrial = root.findViewById(R.id.tv_free_trial);
    }

    /**
     * A null root fails on the constructor's first lookup.
     */
    public static LayoutSubscribePriceBinding bind(View root) {
        return new LayoutSubscribePriceBinding(root);
    }
}
