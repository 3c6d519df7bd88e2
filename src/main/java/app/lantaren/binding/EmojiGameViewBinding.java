package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.lantaren.widgets.LantaRenBaseMicAvatar;
import com.lantaren.widgets.emojigame.SendEmojiGameView;

import androidx.viewbinding.ViewBinding;

/**
 * This is field-for-field identical to EmojiGameMicBinding. Changing one class does not change the
 * other, so keep them in step deliberately.
 */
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
}
