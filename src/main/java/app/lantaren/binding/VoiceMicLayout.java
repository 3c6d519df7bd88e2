/*
 * Binds a ConstraintLayout root holding three custom views, an emoji game view, a gradient text
 * view and a mic avatar, each as a public final field. The class keeps references only; what each
 * view shows is set by the caller.
 */
package app.lantaren.binding;

public final class VoiceMicLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.lantaren.widgets.emojigame.SendEmojiGameView emojiGameView;
    public final com.example.common.widget.gradientView.ConfirmGradientTextView confirmText;
    public final com.lantaren.widgets.LantaRenBaseMicAvatar micAvatar;

    /**
     * Each parameter has a distinct type, so the compiler rejects a misordered call, unlike the
     * bindings with several views of one type.
     */
    public VoiceMicLayout(androidx.constraintlayout.widget.ConstraintLayout root, com.lantaren.widgets.emojigame.SendEmojiGameView emojiGameView, com.example.common.widget.gradientView.ConfirmGradientTextView confirmText, com.lantaren.widgets.LantaRenBaseMicAvatar micAvatar) {
        this.root = root;
        this.emojiGameView = emojiGameView;
        this.confirmText = confirmText;
        this.micAvatar = micAvatar;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
