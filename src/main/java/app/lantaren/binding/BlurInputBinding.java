package app.lantaren.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

/**
 * Chat input panel over a BlurView: the send button, the barrage toggle image, the input field and
 * the close image, in the order LantaRenChatInputDialog passes them.
 */
public final class BlurInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final BlurView blurView;

    public final Button closeImage;

    public final ImageView avatarImage;

    public final AppCompatEditText inputField;

    public final ImageView actionButton;

    public BlurInputBinding(
            ConstraintLayout rootView,
            BlurView blurView,
            Button sendButton,
            ImageView danmuImage,
            AppCompatEditText inputField,
            ImageView closeButton) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.closeImage = sendButton;
        this.avatarImage = danmuImage;
        this.inputField = inputField;
        this.actionButton = closeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
