/*
 * Holds a lucky-bag coin-number item whose root is a FrameLayout, not a ConstraintLayout. It wraps
 * a LinearLayout and a number TextView, and getRoot returns that FrameLayout type.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemLuckyBagCoinNumBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout linNum;
    public final TextView tvNum;

    public VoiceroomItemLuckyBagCoinNumBinding(FrameLayout rootView, LinearLayout linNum, TextView tvNum) {
        this.rootView = rootView;
        this.linNum = linNum;
        this.tvNum = tvNum;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
