package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.LockParentInterceptConstraintLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * The banner block of the wallet page (wallet_banner): its container, the banner and its indicator.
 * The container starts with the visibility given.
 */
public final class ActivityChatSearchBinding implements ViewBinding {
  @NonNull
  public final LockParentInterceptConstraintLayout bannerContainer;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final Banner banner;

  public ActivityChatSearchBinding(@NonNull LockParentInterceptConstraintLayout bannerContainer,
      @NonNull RectangleIndicator indicator, @NonNull Banner banner, int visibility) {
    this.bannerContainer = bannerContainer;
    this.indicator = indicator;
    this.banner = banner;
    bannerContainer.setVisibility(visibility);
  }

  @Override
  @NonNull
  public View getRoot() {
    return bannerContainer;
  }
}
