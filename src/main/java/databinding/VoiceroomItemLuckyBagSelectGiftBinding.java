/*
 * Holds one gift choice in the lucky-bag gift picker: a root ConstraintLayout, a FrameLayout, a
 * gift ImageView and a price TextView. All are set once by the constructor and read through public
 * final fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemLuckyBagSelectGiftBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flGift;
    public final ImageView ivGift;
    public final TextView tvPrices;

    public VoiceroomItemLuckyBagSelectGiftBinding(ConstraintLayout rootView, FrameLayout flGift, ImageView ivGift, TextView tvPrices) {
        this.rootView = rootView;
        this.flGift = flGift;
        this.ivGift = ivGift;
        this.tvPrices = tvPrices;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
