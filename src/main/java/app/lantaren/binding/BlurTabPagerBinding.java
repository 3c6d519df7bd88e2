/*
 * Holds eleven view references, counting the root: a blur view, a tab row, a list, a pager and
 * several text views. The constructor stores each one as given, and getRoot returns the
 * constraint-layout root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.common.widget.BlurView3;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class BlurTabPagerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView3 blurView;
    public final LinearLayout tabRow;
    public final RecyclerView listView;
    public final TextView titleText;

    public final ConfirmGradientTextView confirmText;
    public final TextView subtitleText;
    public final MarqueeTextView nameText;
    public final TextView countText;
    public final TextView hintText;
    public final ViewPager2 pager;

    /**
     * Parameters bind by position in field order. titleText, subtitleText, countText and hintText
     * are all plain TextView, so a misordered call compiles and only shows as text in the wrong
     * place. No argument is checked for null.
     */
    public BlurTabPagerBinding(ConstraintLayout rootView, BlurView3 blurView, LinearLayout tabRow, RecyclerView listView, TextView titleText, ConfirmGradientTextView confirmText, TextView subtitleText, MarqueeTextView nameText, TextView countText, TextView hintText, ViewPager2 pager) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.tabRow = tabRow;
        this.listView = listView;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.countText = countText;
        this.hintText = hintText;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
