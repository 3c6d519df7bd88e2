package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a profile card. Every reference is final and assigned once, with no null
 * checks.
 */
public final class ProfileCardBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final View dividerTop;

  public final View dividerBottom;

  public final ImageButton closeButton;

  public final RecyclerView itemList;

  public final TextView nameText;

  public final TextView levelText;

  public final TextView idText;

  public final TextView fansText;

  public final TextView followText;

  public final TextView signText;

  public final View dividerFooter;

  /**
   * Same-typed parameters sit next to each other here: six TextViews and the divider Views. Any
   * reordering compiles but binds the wrong view, so callers must match this order.
   */
  public ProfileCardBinding(ConstraintLayout rootLayout,
      CircleImageView avatarImage, View dividerTop, View dividerBottom,
      ImageButton closeButton, RecyclerView itemList, TextView nameText,
      TextView levelText, TextView idText, TextView fansText,
      TextView followText, TextView signText, View dividerFooter) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.closeButton = closeButton;
    this.itemList = itemList;
    this.nameText = nameText;
    this.levelText = levelText;
    this.idText = idText;
    this.fansText = fansText;
    this.followText = followText;
    this.signText = signText;
    this.dividerFooter = dividerFooter;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
