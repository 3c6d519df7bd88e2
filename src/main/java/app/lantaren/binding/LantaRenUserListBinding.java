/*
 * Holds nine views under a ConstraintLayout root: a BlurView3, a RecyclerView, three images and
 * four text views, one of them a marquee. Like the other holders here, it only stores what its
 * constructor receives, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;
import com.example.common.widget.MarqueeTextView;

public final class LantaRenUserListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final BlurView3 blurView;
  public final ImageView avatarImage;
  public final ImageView badgeImage;
  public final RecyclerView listView;
  public final TextView nameText;
  public final ImageView flagImage;
  public final TextView levelText;
  public final MarqueeTextView marqueeText;
  public final TextView tipText;

  /**
   * The three ImageView parameters (avatar, badge, flag) and the TextView ones (name, level, tip)
   * can be swapped without the compiler noticing, so their positions must match the field order.
   */
  public LantaRenUserListBinding(final ConstraintLayout rootLayout, final BlurView3 blurView,
      final ImageView avatarImage, final ImageView badgeImage, final RecyclerView listView,
      final TextView nameText, final ImageView flagImage, final TextView levelText,
      final MarqueeTextView marqueeText, final TextView tipText) {
    this.rootLayout = rootLayout;
    this.blurView = blurView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.listView = listView;
    this.nameText = nameText;
    this.flagImage = flagImage;
    this.levelText = levelText;
    this.marqueeText = marqueeText;
    this.tipText = tipText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
