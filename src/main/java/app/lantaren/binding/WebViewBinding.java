package app.lantaren.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivBaiShunGameLoad;

  public final WebView baiShunWebView;

  /**
   * The web view is passed before the load image, while the fields are declared the other way
   * round.
   */
  public WebViewBinding(ConstraintLayout rootView, WebView baiShunWebView,
      ImageView ivBaiShunGameLoad) {
    this.rootView = rootView;
    this.baiShunWebView = baiShunWebView;
    this.ivBaiShunGameLoad = ivBaiShunGameLoad;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
