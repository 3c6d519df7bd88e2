/*
 * Groups the views of an edit form: a text input, left and right icons, two marquee title lines, a
 * label, a hint, a confirm button and a divider, all under one ConstraintLayout root. The creator
 * supplies every view. getRoot exposes the root for attaching.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class EditFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText inputField;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final MarqueeTextView titleText;
    public final MarqueeTextView subtitleText;
    public final TextView labelText;
    public final TextView hintText;
    public final ConfirmGradientTextView confirmButton;
    public final View dividerView;

    /**
     * Each argument is stored as given, with no null check. A null passed here is handed straight
     * back by the matching field.
     */
    public EditFormBinding(ConstraintLayout rootView, EditText inputField, ImageView leftIcon, ImageView rightIcon, MarqueeTextView titleText, MarqueeTextView subtitleText, TextView labelText, TextView hintText, ConfirmGradientTextView confirmButton, View dividerView) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.confirmButton = confirmButton;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
