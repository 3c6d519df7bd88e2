/*
 * Holds one recharge price item with the same shape as VoiceroomItemDiamondsBinding: a root
 * ConstraintLayout, a GradientTextView for gold, a LantaRenStrokeTextView for price and a
 * background View.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.LantaRenStrokeTextView;

public final class VoiceroomItemRechargePriceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final GradientTextView tvGold;
    public final LantaRenStrokeTextView tvPrice;
    /**
     * Typed as plain View, so only base View features are reachable without a cast.
     */
    public final View viewBg;

    public VoiceroomItemRechargePriceBinding(ConstraintLayout rootView, GradientTextView tvGold, LantaRenStrokeTextView tvPrice, View viewBg) {
        this.rootView = rootView;
        this.tvGold = tvGold;
        this.tvPrice = tvPrice;
        this.viewBg = viewBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
