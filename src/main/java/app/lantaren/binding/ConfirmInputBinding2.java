/*
 * Bundles the views of a confirm-with-input layout under a ConstraintLayout root: an EditText, a
 * close ImageButton, content and title texts, and a ConfirmSelectorGradientTV. The constructor
 * stores them once and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class ConfirmInputBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConfirmSelectorGradientTV confirmButton;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView titleView;

    /**
     * The parameter order is root, input, close button, content, title, confirm, which differs
     * from the field order. contentView and titleView are both TextView, so passing them swapped
     * compiles and puts each text in the other's place.
     */
    public ConfirmInputBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText input,
            @NonNull ImageButton closeButton,
            @NonNull TextView contentView,
            @NonNull TextView titleView,
            @NonNull ConfirmSelectorGradientTV confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.closeButton = closeButton;
        this.input = input;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
