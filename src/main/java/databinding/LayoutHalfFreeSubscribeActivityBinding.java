/*
 * Holds the views of layout_half_free_subscribe_activity as public final fields for a page to wire
 * up. A concrete subclass looks each view up under the root and hands all of them to the protected
 * constructor. inflate builds an instance from the layout resource through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.spam.robo.call.blocker.call.filter.app.R;

public abstract class LayoutHalfFreeSubscribeActivityBinding extends ViewDataBinding {
    public final Button btnFreeSubscribe;
    public final Button btnSubscribe;
    public final ImageView ivClose;
    public final ImageView ivFreeClose;
    public final TextView tvFreePlan;
    public final TextView tvFreeSkip;
    public final TextView tvSkip;

    /**
     * Stores each view exactly as given; a view that the subclass's findViewById did not find
     * arrives here as null.
     */
    protected LayoutHalfFreeSubscribeActivityBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnFreeSubscribe, Button btnSubscribe, ImageView ivClose, ImageView ivFreeClose,
            TextView tvFreePlan, TextView tvFreeSkip, TextView tvSkip) {
        super(bindingComponent, root, localFieldCount);
        this.btnFreeSubscribe = btnFreeSubscribe;
        this.btnSubscribe = btnSubscribe;
        this.ivClose = ivClose;
        this.ivFreeClose = ivFreeClose;
        this.tvFreePlan = tvFreePlan;
        this.tvFreeSkip = tvFreeSkip;
        this.tvSkip = tvSkip;
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to put the binding's root
     * view on screen itself.
     */
    public static LayoutHalfFreeSubscribeActivityBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_half_free_subscribe_activity, null, false);
    }
}
