/*
 * Holds the ConstraintLayout root and eight child views, a FrameLayout, three ImageViews, a
 * LinearLayout and three TextViews, as final public fields that callers read directly; getRoot
 * returns the root exactly as it was passed to the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomFragmentBalootMicLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flBetting;
    public final ImageView ivBettingMinus;
    public final ImageView ivBettingPlus;
    public final ImageView ivDeskCard;
    public final LinearLayout llReadyBtn;
    public final TextView tvBettingValue;
    public final TextView tvReady;
    public final TextView tvStart;

    /**
     * Takes the references in field order and stores them unchecked, so any null passed in remains
     * null.
     */
    public VoiceroomFragmentBalootMicLayoutBinding(ConstraintLayout rootView, FrameLayout flBetting, ImageView ivBettingMinus, ImageView ivBettingPlus, ImageView ivDeskCard, LinearLayout llReadyBtn, TextView tvBettingValue, TextView tvReady, TextView tvStart) {
        this.rootView = rootView;
        this.flBetting = flBetting;
        this.ivBettingMinus = ivBettingMinus;
        this.ivBettingPlus = ivBettingPlus;
        this.ivDeskCard = ivDeskCard;
        this.llReadyBtn = llReadyBtn;
        this.tvBettingValue = tvBettingValue;
        this.tvReady = tvReady;
        this.tvStart = tvStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
