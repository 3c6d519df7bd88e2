/*
 * Holds a root ConstraintLayout with two EditText inputs, three ImageView icons and five
 * TextViews, each exposed as a final field assigned once in the constructor. Callers read input,
 * attach listeners and update text through these fields. getRoot is what they add to a parent or
 * set as content.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditFormHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView counterText;

    /**
     * Arguments are grouped by type: first EditText, then ImageView, then TextView. Within each
     * group only position tells them apart. Reordering same-typed arguments at a call site still
     * compiles, but it swaps which field points at which widget, so a click listener meant for one
     * icon could land on another.
     */
    public EditFormHolder(
            @NonNull ConstraintLayout root,
            @NonNull EditText inputText,
            @NonNull EditText passwordInput,
            @NonNull ImageView clearIcon,
            @NonNull ImageView eyeIcon,
            @NonNull ImageView backIcon,
            @NonNull TextView titleText,
            @NonNull TextView hintText,
            @NonNull TextView errorText,
            @NonNull TextView actionText,
            @NonNull TextView counterText
    ) {
        this.root = root;
        this.inputText = inputText;
        this.passwordInput = passwordInput;
        this.clearIcon = clearIcon;
        this.eyeIcon = eyeIcon;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.actionText = actionText;
        this.counterText = counterText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
