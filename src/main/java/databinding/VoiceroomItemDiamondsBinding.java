/*
 * Holds one diamond package item: a root ConstraintLayout, a GradientTextView tvLantaRenCoins, a
 * LantaRenStrokeTextView tvLantaRenDiamond and a background View, all set once by the constructor.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.LantaRenStrokeTextView;

public final class VoiceroomItemDiamondsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final GradientTextView tvLantaRenCoins;
    public final LantaRenStrokeTextView tvLantaRenDiamond;
    /**
     * A plain View rather than an ImageView, so only base View features such as background and
     * visibility are available without a cast.
     */
    public final View viewBg;

    public VoiceroomItemDiamondsBinding(ConstraintLayout rootView, GradientTextView tvLantaRenCoins, LantaRenStrokeTextView tvLantaRenDiamond, View viewBg) {
        this.rootView = rootView;
        this.tvLantaRenCoins = tvLantaRenCoins;
        this.tvLantaRenDiamond = tvLantaRenDiamond;
        this.viewBg = viewBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
