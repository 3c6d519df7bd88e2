/*
 * Holds the root, SendEmojiGameView, ConfirmGradientTextView and LantaRenBaseMicAvatar of a mic
 * seat layout. It declares the same four fields as EmojiGameViewBinding but has no inflate method,
 * so an instance exists only after a caller finds the views itself.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.lantaren.widgets.LantaRenBaseMicAvatar;
import com.lantaren.widgets.emojigame.SendEmojiGameView;

import androidx.viewbinding.ViewBinding;

public final class EmojiGameMicBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SendEmojiGameView emojiGameView;
    public final ConfirmGradientTextView confirmText;
    public final LantaRenBaseMicAvatar micAvatar;

    /**
     * No checks are made; each argument is kept as given.
     */
    public EmojiGameMicBinding(ConstraintLayout root, SendEmojiGameView emojiGameView, ConfirmGradientTextView confirmText, LantaRenBaseMicAvatar micAvatar) {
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
