/*
 * Gives typed access to the views of the layout_subscribe_case9 layout, so a page can reach them
 * without repeated lookups. inflate builds the view tree with no parent and hands its root to the
 * private constructor. The constructor looks up each view by id once and wraps the included bottom
 * view in its own binding. getRoot returns the tree's top view, ready to be set as content or
 * added to a parent.
 */
package me.spam.robo.call.blocker.call.filter.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import databinding.SubscribeCommonBottomViewBinding;
import me.spam.robo.call.blocker.call.filter.app.R;

/** View binding of the Case 9 page's layout layout_subscribe_case9. */
public final class LayoutSubscribeCase9Binding {
    private final View rootView;
    public final TextView allInfoGroup;
    public final TextView btnContinue;
    public final SubscribeCommonBottomViewBinding subscribeCommonBottomView;
    public final TextView tvCurrentProductDesc;
    public final TextView tvProductDesc;
    public final View viewContinueBg;
    public final View viewTopCover;

    private LayoutSubscribeCase9Binding(View rootView) {
        this.rootView = rootView;
        allInfoGroup = rootView.findViewById(R.id.all_info_group);
        btnContinue = rootView.findViewById(R.id.btn_continue);
        // The include's root carries the subscribe_common_bottom_view id, so its own binding is
        // built from that view, and its children are reached through subscribeCommonBottomView.
        subscribeCommonBottomView = SubscribeCommonBottomViewBinding.bind(rootView.findViewById(R.id.subscribe_common_bottom_view));
        tvCurrentProductDesc = rootView.findViewById(R.id.tv_current_product_desc);
        tvProductDesc = rootView.findViewById(R.id.tv_product_desc);
        viewContinueBg = rootView.findViewById(R.id.view_continue_bg);
        viewTopCover = rootView.findViewById(R.id.view_top_cover);
    }

    public View getRoot() {
        return rootView;
    }

    public static LayoutSubscribeCase9Binding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the call returns the layout's own root, not yet
        // attached to anything.
        return new LayoutSubscribeCase9Binding(inflater.inflate(R.layout.layout_subscribe_case9, null, false));
    }
}
