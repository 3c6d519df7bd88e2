/*
 * Pairs the Sila game dialog's root layout with its WebView, both set by the constructor. getRoot
 * returns the root as the dialog's content.
 */
package binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the Sila game dialog: the game's web view.
 */
public final class VoiceRoomSilaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  public VoiceRoomSilaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
