/*
 * Inflates a mic seat item layout and binds its emoji game view, invite text and mic avatar into
 * final fields. The static inflate is the checked path: it looks up each required child by ID in
 * turn and builds the binding only when all three exist, otherwise it throws naming the first
 * missing ID.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.lantaren.widgets.LantaRenBaseMicAvatar;
import com.lantaren.widgets.emojigame.SendEmojiGameView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class EmojiGameViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SendEmojiGameView emojiGameView;
    public final ConfirmGradientTextView confirmText;
    public final LantaRenBaseMicAvatar micAvatar;

    public EmojiGameViewBinding(ConstraintLayout root, SendEmojiGameView emojiGameView, ConfirmGradientTextView confirmText, LantaRenBaseMicAvatar micAvatar) {
        this.root = root;
        this.emojiGameView = emojiGameView;
        this.confirmText = confirmText;
        this.micAvatar = micAvatar;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The sud seat uses the same item layout as the BaiShun seat (the same three views).
    public static EmojiGameViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets a non-null parent supply layout params, while
        // the view is added by hand below only when attachToParent is true.
        View rootView = inflater.inflate(R.layout.lantaren_item_baishun_mic_seat, parent, false);
        if (attachToParent) parent.addView(rootView);
        // viewId always holds the ID being looked up, so after a failed lookup it names the
        // missing view; e.g. if tv_game_invite is absent the message ends in that resource name.
        int viewId = R.id.iv_user_emoji;
        SendEmojiGameView emojiGameView = ViewBindings.findChildViewById(rootView, viewId);
        if (emojiGameView != null) {
            viewId = R.id.tv_game_invite;
            ConfirmGradientTextView confirmText = ViewBindings.findChildViewById(rootView, viewId);
            if (confirmText != null) {
                viewId = R.id.vr_voice_room_item_mic_avatar;
                LantaRenBaseMicAvatar micAvatar = ViewBindings.findChildViewById(rootView, viewId);
                if (micAvatar != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root type
                    // throws ClassCastException here.
                    return new EmojiGameViewBinding((ConstraintLayout) rootView, emojiGameView, confirmText, micAvatar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
