/*
 * Binds the Case 11 subscribe layout to its views. The constructor looks up the free-trial layout,
 * the close icon, the status bar view, the title bar and the continue label under root, and wraps
 * the included price layout in its own binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import me.spam.robo.call.blocker.call.filter.app.R;

public class LayoutSubscribeNoVideoCase11ActivityBindingImpl extends LayoutSubscribeNoVideoCase11ActivityBinding {
    public LayoutSubscribeNoVideoCase11ActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The zero tells ViewDataBinding that no fields are observed. The price binding needs
        // layout_price under root, because bind looks views up inside it.
        super(bindingComponent, root, 0, root.findViewById(R.id.free_trial_layout),
                root.findViewById(R.id.iv_close),
                LayoutSubscribePriceBinding.bind(root.findViewById(R.id.layout_price)),
                root.findViewById(R.id.status_bar_view), root.findViewById(R.id.title_bar),
                root.findViewById(R.id.tv_continue));
    }
}
