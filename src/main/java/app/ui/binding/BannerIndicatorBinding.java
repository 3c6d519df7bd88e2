/*
 * Groups a banner carousel and its indicator view under one ConstraintLayout root. The constructor
 * only stores the three views it receives, and getRoot hands back that root so the layout can be
 * attached.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.selrevik.module_main.ui.adapter.OtherUserIndicatorView;
import com.youth.banner.Banner;

public final class BannerIndicatorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Banner banner;

  public final OtherUserIndicatorView indicator;

  public BannerIndicatorBinding(ConstraintLayout rootView, Banner banner,
      OtherUserIndicatorView indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
