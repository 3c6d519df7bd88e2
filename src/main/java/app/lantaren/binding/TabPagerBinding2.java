/*
 * Groups a paged tab screen's views under a ConstraintLayout root: a TabLayout and a ViewPager2,
 * an included toolbar kept as a VoiceDialogBinding, a title, an ImageView, four labels and two
 * dividers. Three getters return some of these same views under other names, so a field and its
 * getter always yield the same object.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import talnebex.VoiceDialogBinding;

public final class TabPagerBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    /**
     * The toolbar is an include kept as its nested binding; its children are reached through
     * toolbar rather than through root.
     */
    public final VoiceDialogBinding toolbar;
    public final ImageView imageView;
    public final TabLayout tabLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final View topDivider;
    public final View bottomDivider;
    public final ViewPager2 pager;

    /**
     * Twelve arguments are stored in field order; titleText and the four labels share the TextView
     * type, so a misordered call compiles.
     */
    public TabPagerBinding2(ConstraintLayout root, TextView titleText, VoiceDialogBinding toolbar, ImageView imageView, TabLayout tabLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, View topDivider, View bottomDivider, ViewPager2 pager) {
        this.root = root;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The views under the names the BD withdraw center reads. */
    public TextView getTvDiamondBalanceAmount() {
        // Returns firstLabel itself, so text set through this getter shows in the same view as
        // text set through the field.
        return firstLabel;
    }

    /** The date-range dropdown. */
    public ImageView getIncomeExpensesDivider() {
        // Returns the imageView field; topDivider and bottomDivider are not returned by any
        // getter.
        return imageView;
    }

    /**
     * Maps to fourthLabel; secondLabel and thirdLabel have no getter and are read only through
     * their fields.
     */
    public TextView getTvMyAgencyTitle() {
        return fourthLabel;
    }
}
