/*
 * Holds a ConstraintLayout root with a marquee title, a plain subtitle and a marquee content line.
 * It offers only a constructor and getRoot, so the caller must find the views before building it.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class NameMarqueeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MarqueeTextView contentText;

  @NonNull
  public final MarqueeTextView titleText;

  /**
   * Parameter order (title, subtitle, content) differs from field declaration order. Callers must
   * follow the parameter order.
   */
  public NameMarqueeBinding(@NonNull ConstraintLayout rootView, @NonNull MarqueeTextView titleText,
      @NonNull TextView subtitleText, @NonNull MarqueeTextView contentText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
