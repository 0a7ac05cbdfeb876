/*
 * Holds the parts of layout_subscribe_no_video_case11_activity as public final fields for a page
 * to wire up. A subclass gathers the parts and passes them to the protected constructor. inflate
 * creates an instance from the layout resource through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.callblock.app.view.RestoreTitleBar;
import me.spam.robo.call.blocker.call.filter.app.R;

public abstract class LayoutSubscribeNoVideoCase11ActivityBinding extends ViewDataBinding {
    public final TextView freeTrialLayout;
    public final ImageView ivClose;
    public final LayoutSubscribePriceBinding layoutPrice;
    public final View statusBarView;
    public final RestoreTitleBar titleBar;
    public final TextView tvContinue;

    /**
     * Stores each part exactly as given. layoutPrice is a binding of its own rather than a view,
     * and statusBarView is typed only as View, so it offers no widget-specific calls.
     */
    protected LayoutSubscribeNoVideoCase11ActivityBinding(Object bindingComponent, View root, int localFieldCount,
            TextView freeTrialLayout, ImageView ivClose, LayoutSubscribePriceBinding layoutPrice,
            View statusBarView, RestoreTitleBar titleBar, TextView tvContinue) {
        super(bindingComponent, root, localFieldCount);
        this.freeTrialLayout = freeTrialLayout;
        this.ivClose = ivClose;
        this.layoutPrice = layoutPrice;
        this.statusBarView = statusBarView;
        this.titleBar = titleBar;
        this.tvContinue = tvContinue;
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to put the binding's root
     * view on screen itself.
     */
    public static LayoutSubscribeNoVideoCase11ActivityBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_subscribe_no_video_case11_activity, null, false);
    }
}
