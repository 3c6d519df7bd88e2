/*
 * Inflates the agency health detail layout, finds twelve child views by id, and wraps them with
 * the root in final fields. inflate runs in fixed steps: it inflates without attaching, attaches
 * to the parent only if asked, then resolves each id in array order and throws on the first one
 * that is absent. The getters at the end return the same objects as the public fields, several
 * under names unlike the field they return.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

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

  /**
   * Inflates the anchor health detail screen (lantaren_activity_agency_health_detail). A missing
   * view is reported by its resource name.
   */
  public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view; the addView call below does the attaching.
    View root = inflater.inflate(R.layout.lantaren_activity_agency_health_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each id's position in this array decides which constructor argument its view becomes, so
    // reordering the ids shifts views into the wrong fields or trips a cast; for example, ids[1],
    // health_level, lands in views[1] and becomes dividerTop.
    int[] ids = {
        R.id.civ_voice_room_agency_health_detail_anchor_avatar, R.id.health_level,
        R.id.v_voice_room_agency_health_detail_bottom, R.id.ib_voice_room_agency_health_detail_back,
        R.id.rv_voice_room_agency_health_detail_records,
        R.id.tv_voice_room_agency_health_detail_anchor_name,
        R.id.tv_voice_room_agency_health_detail_policy_type,
        R.id.tv_voice_room_agency_health_detail_anchor_id,
        R.id.tv_voice_room_agency_health_detail_fans, R.id.tv_lantaren_status,
        R.id.tv_agency_reward_delay_tip, R.id.v_voice_room_agency_health_detail_footer};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the root's descendants for the id; a null result means the layout lacks that
      // view.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // Only the first missing id in array order is reported, because the throw ends the loop.
        String missingId = root.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts follow the array positions: views[1], views[2] and views[11] stay plain Views, and
    // a layout widget of another type throws ClassCastException here.
    return new ProfileCardBinding((ConstraintLayout) root, (CircleImageView) views[0], views[1],
        views[2], (ImageButton) views[3], (RecyclerView) views[4], (TextView) views[5],
        (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
        (TextView) views[10], views[11]);
  }

  /** The views under the names the anchor health detail screen reads. */
  public ImageButton getIbLantaRenAgencyHealthDetailBack() {
    return closeButton;
  }

  /** The health-level badge background, sized to the status text. */
  public View getDivider() {
    return dividerTop;
  }

  /**
   * Returns followText, which holds the tv_lantaren_status view from ids[9].
   */
  public TextView getTvLantarenStatus() {
    return followText;
  }

  public RecyclerView getRvLantaRenAgencyHealthDetailRecords() {
    return itemList;
  }

  /**
   * Returns levelText, which holds the policy type view from ids[6].
   */
  public TextView getTvLantaRenAgencyHealthDetailPolicyType() {
    return levelText;
  }

  /**
   * Returns signText, bound from the reward delay tip id in ids[10].
   */
  public TextView getTvAgencyRewardDelayTip() {
    return signText;
  }

  public TextView getTvLantaRenAgencyHealthDetailAnchorName() {
    return nameText;
  }

  public TextView getTvLantaRenAgencyHealthDetailAnchorId() {
    return idText;
  }

  public CircleImageView getCivLantaRenAgencyHealthDetailAnchorAvatar() {
    return avatarImage;
  }
}
