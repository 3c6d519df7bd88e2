/*
 * Keeps direct references to a ConstraintLayout root and its views: an EditText, an ImageButton,
 * two TextViews and a ConfirmSelectorGradientTV. Instances come only from the constructor, so
 * whoever builds one must already hold every view, and getRoot hands back rootView.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class ConfirmInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText input;
    public final ImageButton closeButton;
    public final TextView titleView;
    public final TextView contentView;
    public final ConfirmSelectorGradientTV confirmButton;

    /**
     * Stores each argument unchanged with no checks, so a null argument stays null in its field.
     */
    public ConfirmInputBinding(ConstraintLayout rootView, EditText input, ImageButton closeButton, TextView titleView, TextView contentView, ConfirmSelectorGradientTV confirmButton) {
        this.rootView = rootView;
        this.input = input;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.contentView = contentView;
        this.confirmButton = confirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
