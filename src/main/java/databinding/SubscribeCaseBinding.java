/*
 * Inflates subscribe_case and keeps references to its continue button and label, the no-pay-now
 * group with its image and tip, the product description, the top cover and the nested bottom bar
 * binding. The constructor is private, so inflate is the only way to build one, and every field is
 * filled once from the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.spam.robo.call.blocker.call.filter.app.R;

/** View binding of the old-user page's layout subscribe_case. */
public final class SubscribeCaseBinding {
    private final View rootView;
    public final FrameLayout btnContinue;
    public final LinearLayout groupNoPayNow;
    public final ImageView imgNoPayNow;
    public final SubscribeCommonBottomViewBinding subscribeCommonBottomView;
    public final TextView tvContinue;
    public final TextView tvNoPayNowTip;
    public final TextView tvProductDesc;
    public final View viewTopCover;

    private SubscribeCaseBinding(View rootView) {
        this.rootView = rootView;
        btnContinue = rootView.findViewById(R.id.btn_continue);
        groupNoPayNow = rootView.findViewById(R.id.group_no_pay_now);
        imgNoPayNow = rootView.findViewById(R.id.img_no_pay_now);
        // The bottom bar is an included layout, so its own binding looks up its views.
        subscribeCommonBottomView = SubscribeCommonBottomViewBinding.bind(rootView.findViewById(R.id.subscribe_common_bottom_view));
        tvContinue = rootView.findViewById(R.id.tv_continue);
        tvNoPayNowTip = rootView.findViewById(R.id.tv_no_pay_now_tip);
        tvProductDesc = rootView.findViewById(R.id.tv_product_desc);
        viewTopCover = rootView.findViewById(R.id.view_top_cover);
    }

    /**
     * Returns the view every field was looked up under.
     */
    public View getRoot() {
        return rootView;
    }

    public static SubscribeCaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root comes back unattached. Its
        // layout params take effect only once the caller adds it to a parent.
        return new SubscribeCaseBinding(inflater.inflate(R.layout.subscribe_case, null, false));
    }
}
