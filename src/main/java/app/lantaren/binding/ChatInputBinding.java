/*
 * Bundles a root, a blur view, a button, two image views and an editable text field, all received
 * by the constructor; it does no inflation or lookup of its own.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurView;

public final class ChatInputBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView blurView;

    public final Button actionButton;
    public final ImageView avatarImage;
    public final AppCompatEditText inputField;
    public final ImageView closeImage;


    /**
     * avatarImage and closeImage are both ImageView and bind by position, so passing them in
     * reverse order compiles without error.
     */
    public ChatInputBinding(ConstraintLayout rootView, BlurView blurView, Button actionButton, ImageView avatarImage, AppCompatEditText inputField, ImageView closeImage) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.inputField = inputField;
        this.closeImage = closeImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
