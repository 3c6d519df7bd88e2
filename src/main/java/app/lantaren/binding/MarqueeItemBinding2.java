/*
 * Holds a marquee item's decoration image and marquee message text under a ConstraintLayout root,
 * all supplied by the caller and returned through getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView decorationView;

  public final MarqueeTextView messageText;

  /**
   * The decoration image comes before the message text in the arguments, and each one lands in its
   * field of the same name.
   */
  public MarqueeItemBinding2(ConstraintLayout rootView,
      ImageView decorationView, MarqueeTextView messageText) {
    this.rootView = rootView;
    this.decorationView = decorationView;
    this.messageText = messageText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
