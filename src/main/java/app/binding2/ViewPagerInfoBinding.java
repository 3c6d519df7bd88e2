/*
 * Holds an icon, a title, a subtitle and a ViewPager2 under a ConstraintLayout root, all passed in
 * by the creator. getRoot returns the root for attaching to a parent.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewPager2 viewPager;

    public ViewPagerInfoBinding(ConstraintLayout rootView, ImageView iconView, TextView titleText, TextView subtitleText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
