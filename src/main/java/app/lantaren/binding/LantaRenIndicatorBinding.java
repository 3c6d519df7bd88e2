/*
 * Groups a MagicIndicator with an older ViewPager, a BlurView3 and a divider view under their
 * ConstraintLayout root. Nothing here connects the indicator to the pager, so the code that builds
 * this binding has to do that.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.common.widget.BlurView3;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LantaRenIndicatorBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final BlurView3 blurView;
  public final MagicIndicator indicator;
  public final View divider;
  public final ViewPager pager;

  public LantaRenIndicatorBinding(final ConstraintLayout rootLayout, final BlurView3 blurView,
      final MagicIndicator indicator, final View divider, final ViewPager pager) {
    this.rootLayout = rootLayout;
    this.blurView = blurView;
    this.indicator = indicator;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
