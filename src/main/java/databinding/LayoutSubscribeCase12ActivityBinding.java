/*
 * Holds the views of layout_subscribe_case12_activity as public final fields, including a
 * RestoreTitleBar and the container for content. A concrete subclass finds each view under the
 * root and passes them in to the protected constructor. inflate creates an instance from the
 * layout resource through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.callblock.app.view.RestoreTitleBar;
import me.spam.robo.call.blocker.call.filter.app.R;

public abstract class LayoutSubscribeCase12ActivityBinding extends ViewDataBinding {
    public final LinearLayout contentContainer;
    public final TextView freeTrialView;
    public final TextView headerDescText;
    public final Button nextButton;
    public final TextView paymentNoteText;
    public final RestoreTitleBar restoreView;

    /**
     * Keeps each view exactly as given; a view that the subclass's findViewById lookup missed is
     * stored as null, and the field stays null for the binding's life.
     */
    protected LayoutSubscribeCase12ActivityBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentContainer, TextView freeTrialView, TextView headerDescText, Button nextButton,
            TextView paymentNoteText, RestoreTitleBar restoreView) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.freeTrialView = freeTrialView;
        this.headerDescText = headerDescText;
        this.nextButton = nextButton;
        this.paymentNoteText = paymentNoteText;
        this.restoreView = restoreView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to set the binding's root
     * view as the page content itself.
     */
    public static LayoutSubscribeCase12ActivityBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_subscribe_case12_activity, null, false);
    }
}
