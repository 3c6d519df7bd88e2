package app.lantaren.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final WebView contentWebView;

  /**
   * The web view is passed before the close button, while the fields are declared the other way
   * round.
   */
  public WebViewBinding(ConstraintLayout rootView, WebView contentWebView,
      ImageView closeButton) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.closeButton = closeButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
