/*
 * Inflates voice_room_thirty_mic and binds its mic avatar, nickname, charm icon and layout,
 * weight, position label and emoji game view. Both inflate overloads lead to bind, which checks
 * the seven children in a fixed order. It stops at the first id that is not found and throws with
 * that id's resource name. Only when all seven are present does it cast the root to
 * ConstraintLayout and build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.lantaren.widgets.LantaRenBaseMicAvatar;
import com.lantaren.widgets.emojigame.SendEmojiGameView;

public final class VoiceRoomThirtyMicBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LantaRenBaseMicAvatar micAvatar;
    public final TextView tvNickname;
    public final ImageView ivCharm;
    public final TextView tvWeight;
    public final View charmLayout;
    public final TextView tvPosition;
    public final SendEmojiGameView emojiGameView;

    public VoiceRoomThirtyMicBinding(ConstraintLayout rootView, LantaRenBaseMicAvatar micAvatar, TextView tvNickname, ImageView ivCharm, TextView tvWeight, View charmLayout, TextView tvPosition, SendEmojiGameView emojiGameView) {
        this.rootView = rootView;
        this.micAvatar = micAvatar;
        this.tvNickname = tvNickname;
        this.ivCharm = ivCharm;
        this.tvWeight = tvWeight;
        this.charmLayout = charmLayout;
        this.tvPosition = tvPosition;
        this.emojiGameView = emojiGameView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceRoomThirtyMicBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied, and the view
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static VoiceRoomThirtyMicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params, then added
        // by hand when asked. Because addView runs before bind, a layout that lacks a child is
        // already in the parent when bind throws.
        View root = inflater.inflate(R.layout.voice_room_thirty_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceRoomThirtyMicBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step sets id before the lookup, so after a break id still names the view that
            // failed. Example: if mic_avatar and tv_nickname are found but iv_charm is not, the
            // third check breaks and the message ends with the resource name for iv_charm.
            id = R.id.mic_avatar;
            LantaRenBaseMicAvatar micAvatar = ViewBindings.findChildViewById(rootView, id);
            if (micAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.iv_charm;
            ImageView ivCharm = ViewBindings.findChildViewById(rootView, id);
            if (ivCharm == null) {
                break missingId;
            }
            id = R.id.tv_weight;
            TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }
            id = R.id.charm_layout;
            View charmLayout = ViewBindings.findChildViewById(rootView, id);
            if (charmLayout == null) {
                break missingId;
            }
            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }
            id = R.id.emoji_game_view;
            // The generic lookup's result is cast to SendEmojiGameView on assignment. If
            // emoji_game_view has another class in the layout, bind throws ClassCastException
            // instead of the missing-view error.
            SendEmojiGameView emojiGameView = ViewBindings.findChildViewById(rootView, id);
            if (emojiGameView == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views.
            return new VoiceRoomThirtyMicBinding((ConstraintLayout) rootView, micAvatar, tvNickname, ivCharm, tvWeight, charmLayout, tvPosition, emojiGameView);
        }
        // The local String reuses the label's name. Java keeps labels and variables in separate
        // namespaces, so this does not clash with the missingId block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
