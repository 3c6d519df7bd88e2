/*
 * Holds a row whose root is a LinearLayout, not a ConstraintLayout. The row has a spacer view,
 * left and right icons, and two MarqueeTextViews for title and subtitle.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeRowBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final View spacer;

  public final MarqueeTextView titleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final MarqueeTextView subtitleText;

  /**
   * Parameter order mixes types: titleText comes before the icons and subtitleText comes last, so
   * each MarqueeTextView must be passed in its own slot.
   */
  public MarqueeRowBinding(LinearLayout root, View spacer, MarqueeTextView titleText,
      ImageView leftIcon, ImageView rightIcon, MarqueeTextView subtitleText) {
    this.root = root;
    this.spacer = spacer;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
