/*
 * Bundles the views of a layout in which a blur view, two image views and a ViewPager sit inside
 * one ConstraintLayout root. The constructor stores each reference exactly as passed, with no
 * lookup or null check, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import eightbitlab.com.blurview.BlurView;

public final class BlurViewPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BlurView blurView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ViewPager viewPager;

  public BlurViewPagerBinding(ConstraintLayout rootView, BlurView blurView,
      ImageView firstImage, ImageView secondImage,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
