/*
 * Groups direct references to the views of one ConstraintLayout-rooted layout: a title TextView,
 * four MarqueeTextView text fields, two ConfirmSelectorGradientTV views and a divider View. The
 * constructor only stores what it is given and does no lookups or null checks, so the caller must
 * pass views taken from that one tree. getRoot returns the ConstraintLayout to add to a parent.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBinding;

public final class ConfirmSelectorBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The divider is typed as a plain View, so without a cast only View operations such as
     * visibility are available.
     */
    public final View divider;
    public final TextView titleText;
    public final MarqueeTextView nameText;
    public final ConfirmSelectorGradientTV confirmButton;
    public final ConfirmSelectorGradientTV cancelButton;
    public final MarqueeTextView contentText;
    public final MarqueeTextView subtitleText;
    public final MarqueeTextView hintText;

    public ConfirmSelectorBinding3(
            ConstraintLayout root,
            View divider,
            TextView titleText,
            MarqueeTextView nameText,
            ConfirmSelectorGradientTV confirmButton,
            ConfirmSelectorGradientTV cancelButton,
            MarqueeTextView contentText,
            MarqueeTextView subtitleText,
            MarqueeTextView hintText
    ) {
        this.root = root;
        this.divider = divider;
        this.titleText = titleText;
        this.nameText = nameText;
        // confirmButton and cancelButton have the same type, so only the argument order tells them
        // apart. Swapping them at the call site still compiles but swaps their roles.
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.contentText = contentText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
