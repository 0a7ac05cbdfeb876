/*
 * Binds the no-video recommend item layout without looking up any views. The root goes to
 * ViewDataBinding with no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutSubscribeNoVideoRecommendItemBindingImpl extends ViewDataBinding {
    public LayoutSubscribeNoVideoRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
