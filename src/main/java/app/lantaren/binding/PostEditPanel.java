/*
 * Binds the views of a form with two EditText inputs, an image, a NestedScrollView, two texts, a
 * ConfirmSelectorGradientTV and two divider Views, plus a nested VoiceDialogBinding. Every
 * reference is final and set once in the constructor, and getRoot returns the ConstraintLayout
 * root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import talnebex.VoiceDialogBinding;

public final class PostEditPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final EditText titleInput;

    public final EditText contentInput;

    public final ImageView imageView;

    /**
     * This is a whole binding rather than a single view, so its widgets are reached through this
     * object. getRoot here returns only root and nothing taken from footer.
     */
    public final VoiceDialogBinding footer;

    public final NestedScrollView scrollView;

    public final TextView hintText;

    public final TextView counterText;

    public final ConfirmSelectorGradientTV submitButton;

    public final View dividerTop;

    public final View dividerBottom;

    /**
     * No argument is checked, so a null footer is stored as given and only fails when a caller
     * dereferences it.
     */
    public PostEditPanel(ConstraintLayout root,
            EditText titleInput,
            EditText contentInput,
            ImageView imageView,
            VoiceDialogBinding footer,
            NestedScrollView scrollView,
            TextView hintText,
            TextView counterText,
            ConfirmSelectorGradientTV submitButton,
            View dividerTop,
            View dividerBottom) {
        this.root = root;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.imageView = imageView;
        this.footer = footer;
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.counterText = counterText;
        this.submitButton = submitButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
