/*
 * Wraps the subscribe pages' shared bottom bar. bind looks up the restore button and the
 * terms-of-use and privacy-policy labels under the given root; SubscribeCaseBinding passes in its
 * included subscribe_common_bottom_view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.spam.robo.call.blocker.call.filter.app.R;

/** View binding of the subscribe pages' bottom bar: terms, restore, privacy. */
public final class SubscribeCommonBottomViewBinding {
    public final FrameLayout btnRestore;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;

    private SubscribeCommonBottomViewBinding(View root) {
        btnRestore = root.findViewById(R.id.btn_restore);
        tvPrivacyPolicy = root.findViewById(R.id.tv_privacy_policy);
        tvTermsOfUse = root.findViewById(R.id.tv_terms_of_use);
    }

    /**
     * Each view is null when its id is missing under root.
     */
    public static SubscribeCommonBottomViewBinding bind(View root) {
        return new SubscribeCommonBottomViewBinding(root);
    }
}
