/*
 * Holds a ConstraintLayout root with a ProgressBar, a plain View and a RuleWebView passed in by
 * the caller; getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.webview.RuleWebView;

public final class WebPageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final View overlayView;

  public final RuleWebView webView;

  /**
   * Stores the references as given; nothing here loads a page or ties the ProgressBar to the web
   * view.
   */
  public WebPageBinding(ConstraintLayout rootLayout, ProgressBar progressBar,
      View overlayView, RuleWebView webView) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.overlayView = overlayView;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
