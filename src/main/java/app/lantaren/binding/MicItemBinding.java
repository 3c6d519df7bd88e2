/*
 * Inflates one mic seat item and checks its eight required child views in a fixed order, stopping
 * at the first one that is missing. The avatar frame only has to exist; the other seven views
 * become fields next to the root. inflate uses no parent, so the caller receives a detached item
 * through getRoot and must add it to a hierarchy itself.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeTextView;
import com.lantaren.widgets.LantaRenBaseMicAvatar;
import com.lantaren.widgets.emojigame.SendEmojiGameView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one mic seat item from lantaren_item_room_mic. The FrameLayout
 * fl_voice_room_item_mic_avatar must exist for inflate to succeed, but it is not kept as a field.
 */
public final class MicItemBinding implements ViewBinding {
    public final SendEmojiGameView emojiView;
    public final LantaRenBaseMicAvatar micAvatar;
    public final ImageView ivCharm;
    public final LinearLayout charmLayout;
    public final ConstraintLayout rootView;
    public final GradientMarqueeTextView tvNickname;
    public final TextView tvPosition;
    public final TextView tvWeight;

    /**
     * micAvatar is the last argument although it is declared second among the fields, so argument
     * order must follow this signature rather than the field list.
     */
    public MicItemBinding(ConstraintLayout rootView, SendEmojiGameView emojiView, ImageView ivCharm, LinearLayout charmLayout, GradientMarqueeTextView tvNickname, TextView tvPosition, TextView tvWeight, LantaRenBaseMicAvatar micAvatar) {
        this.rootView = rootView;
        this.emojiView = emojiView;
        this.ivCharm = ivCharm;
        this.charmLayout = charmLayout;
        this.tvNickname = tvNickname;
        this.tvPosition = tvPosition;
        this.tvWeight = tvWeight;
        this.micAvatar = micAvatar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static MicItemBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the item's own root. No
        // layout params are created from its XML attributes here, so whoever adds it to a parent
        // decides its params.
        View view = inflater.inflate(R.layout.lantaren_item_room_mic, null, false);
        // Each step reassigns id before its lookup, so after a failure id names the missing view;
        // a layout without tv_voice_room_item_mic_weight, for example, ends with that id in the
        // exception.
        int id = R.id.fl_voice_room_item_mic_avatar;
        FrameLayout fl = ViewBindings.findChildViewById(view, id);
        // Only the existence of this frame is checked; its reference is not passed to the
        // constructor.
        if (fl != null) {
            id = R.id.iv_user_emoji;
            SendEmojiGameView emoji = ViewBindings.findChildViewById(view, id);
            if (emoji != null) {
                id = R.id.iv_voice_room_item_mic_charm;
                ImageView charmIv = ViewBindings.findChildViewById(view, id);
                if (charmIv != null) {
                    id = R.id.ll_voice_room_item_mic_charm;
                    LinearLayout llCharm = ViewBindings.findChildViewById(view, id);
                    if (llCharm != null) {
                        id = R.id.tv_voice_room_item_mic_nickname;
                        GradientMarqueeTextView nickname = ViewBindings.findChildViewById(view, id);
                        if (nickname != null) {
                            id = R.id.tv_voice_room_item_mic_position;
                            TextView position = ViewBindings.findChildViewById(view, id);
                            if (position != null) {
                                id = R.id.tv_voice_room_item_mic_weight;
                                TextView weight = ViewBindings.findChildViewById(view, id);
                                if (weight != null) {
                                    id = R.id.vr_voice_room_item_mic_avatar;
                                    LantaRenBaseMicAvatar avatar = ViewBindings.findChildViewById(view, id);
                                    if (avatar != null) {
                                        // The cast requires the layout's top element to be a
                                        // ConstraintLayout.
                                        return new MicItemBinding((ConstraintLayout) view, emoji, charmIv, llCharm, nickname, position, weight, avatar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; in that case no binding is returned and inflate ends
        // with an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
