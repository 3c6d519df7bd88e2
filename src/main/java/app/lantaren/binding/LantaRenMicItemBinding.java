/*
 * Binds one mic seat item. bind takes the item's root view, finds eight children by id in a fixed
 * order, and on success wraps them with the root cast to ConstraintLayout. If any child is
 * missing, bind stops at it and throws a NullPointerException naming that id. A layout change that
 * drops or renames one of these ids therefore fails at bind time rather than later.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeTextView;
import com.lantaren.widgets.LantaRenBaseMicAvatar;
import com.lantaren.widgets.emojigame.SendEmojiGameView;

import androidx.viewbinding.ViewBindings;

public final class LantaRenMicItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final SendEmojiGameView emojiGameView;
  public final ImageView charmImage;
  public final LinearLayout charmLayout;
  public final TextView hostTagText;
  public final TextView positionText;
  public final GradientMarqueeTextView nicknameText;
  public final TextView weightText;
  public final LantaRenBaseMicAvatar avatarView;

  public LantaRenMicItemBinding(final ConstraintLayout rootLayout, final SendEmojiGameView emojiGameView,
      final ImageView charmImage, final LinearLayout charmLayout, final TextView hostTagText,
      final TextView positionText, final GradientMarqueeTextView nicknameText,
      final TextView weightText, final LantaRenBaseMicAvatar avatarView) {
    this.rootLayout = rootLayout;
    this.emojiGameView = emojiGameView;
    this.charmImage = charmImage;
    this.charmLayout = charmLayout;
    this.hostTagText = hostTagText;
    this.positionText = positionText;
    this.nicknameText = nicknameText;
    this.weightText = weightText;
    this.avatarView = avatarView;
  }

  /**
   * principal must be the root of an item layout that holds all eight ids.
   */
  public static LantaRenMicItemBinding bind(final View principal) {
    // resourceId always holds the id being looked up, so when the nested checks fall through it
    // names the one that was not found.
    int resourceId;
    resourceId = R.id.iv_user_emoji;
    // ViewBindings.findChildViewById searches the descendants of principal, and its result is
    // typed by the variable it is assigned to. A view of a different class therefore fails with
    // ClassCastException here rather than with the missing-view exception.
    final SendEmojiGameView emojiGameView = ViewBindings.findChildViewById(principal, resourceId);
    if (emojiGameView != null) {
      resourceId = R.id.iv_voice_room_item_mic_charm;
      final ImageView charmImage = ViewBindings.findChildViewById(principal, resourceId);
      if (charmImage != null) {
        resourceId = R.id.ll_voice_room_item_mic_charm;
        final LinearLayout charmLayout = ViewBindings.findChildViewById(principal, resourceId);
        if (charmLayout != null) {
          resourceId = R.id.tv_host_tag;
          final TextView hostTagText = ViewBindings.findChildViewById(principal, resourceId);
          if (hostTagText != null) {
            resourceId = R.id.tv_mic_position;
            final TextView positionText = ViewBindings.findChildViewById(principal, resourceId);
            if (positionText != null) {
              resourceId = R.id.tv_voice_room_item_mic_nickname;
              final GradientMarqueeTextView nicknameText = ViewBindings.findChildViewById(principal, resourceId);
              if (nicknameText != null) {
                resourceId = R.id.tv_voice_room_item_mic_weight;
                final TextView weightText = ViewBindings.findChildViewById(principal, resourceId);
                if (weightText != null) {
                  resourceId = R.id.vr_voice_room_item_mic_avatar;
                  final LantaRenBaseMicAvatar avatarView = ViewBindings.findChildViewById(principal, resourceId);
                  if (avatarView != null) {
                    // Reached only when all eight views were found; principal must itself be a
                    // ConstraintLayout or this cast throws.
                    return new LantaRenMicItemBinding((ConstraintLayout) principal, emojiGameView, charmImage, charmLayout, hostTagText, positionText, nicknameText, weightText, avatarView);
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if tv_host_tag is absent, resourceId still holds R.id.tv_host_tag here, and the
    // message ends with its resource name.
    final String missingId = principal.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
