package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Pairs a TabLayout with ViewPager2, not the older ViewPager that LantaRenIndicatorBinding uses,
 * so linking the tabs to the pages must go through ViewPager2.
 */
public final class LantaRenPagerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final FrameLayout frameLayout;
  public final ImageView iconImage;
  public final TabLayout tabLayout;
  public final ViewPager2 pager;

  public LantaRenPagerBinding(final ConstraintLayout rootLayout, final FrameLayout frameLayout,
      final ImageView iconImage, final TabLayout tabLayout, final ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.iconImage = iconImage;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /** The views under the names the VIP screen reads. */
  public FrameLayout getFlLantaRenVipBack() {
    return frameLayout;
  }

  public ImageView getImgLantaRenVipDescribe() {
    return iconImage;
  }

  public TabLayout getMiLantaRenVip() {
    return tabLayout;
  }

  public ViewPager2 getVpLantaRenVip() {
    return pager;
  }
}
