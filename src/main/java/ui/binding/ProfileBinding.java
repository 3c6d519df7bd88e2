/*
 * Holds the seventeen views of a profile-style item under a LinearLayout root. These are cover,
 * avatar, badge, thumbnail and arrow images; info, footer and action rows with their texts; a
 * RecyclerView; and a MarqueeTextView. The class does no work beyond storing what the constructor
 * receives. Callers fill and update the views through the public final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final ImageView cover;

  public final ImageView avatar;

  public final ImageView badge;

  public final LinearLayout infoRow;

  public final TextView nameText;

  public final TextView timeText;

  public final ImageView thumbnail;

  public final RecyclerView recyclerView;

  public final MarqueeTextView marqueeText;

  public final ImageView arrow;

  public final LinearLayout footerRow;

  public final TextView footerText;

  public final TextView dateText;

  public final TextView priceText;

  public final LinearLayout actionRow;

  public final TextView actionText;

  /**
   * Six TextView parameters, plus several ImageView and LinearLayout ones, sit side by side. The
   * order of the seventeen arguments is the only link between each view and its field, and a
   * transposed pair compiles without warning.
   */
  public ProfileBinding(LinearLayout root, ImageView cover, ImageView avatar, ImageView badge,
      LinearLayout infoRow, TextView nameText, TextView timeText, ImageView thumbnail,
      RecyclerView recyclerView, MarqueeTextView marqueeText, ImageView arrow,
      LinearLayout footerRow, TextView footerText, TextView dateText, TextView priceText,
      LinearLayout actionRow, TextView actionText) {
    this.root = root;
    this.cover = cover;
    this.avatar = avatar;
    this.badge = badge;
    this.infoRow = infoRow;
    this.nameText = nameText;
    this.timeText = timeText;
    this.thumbnail = thumbnail;
    this.recyclerView = recyclerView;
    this.marqueeText = marqueeText;
    this.arrow = arrow;
    this.footerRow = footerRow;
    this.footerText = footerText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.actionRow = actionRow;
    this.actionText = actionText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
