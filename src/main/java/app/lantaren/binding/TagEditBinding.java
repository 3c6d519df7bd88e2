package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for a tag editor: an input field, a FlexboxLayout tagContainer, three texts and a
 * divider.
 */
public final class TagEditBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText inputField;
    public final FlexboxLayout tagContainer;

    public final TextView hintText;
    public final TextView titleText;
    public final TextView actionText;
    public final View divider;

    /**
     * Stored as given. hintText, titleText and actionText share a type, so only argument order
     * tells them apart.
     */
    public TagEditBinding(ConstraintLayout rootView, EditText inputField, FlexboxLayout tagContainer, TextView hintText, TextView titleText, TextView actionText, View divider) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.tagContainer = tagContainer;
        this.hintText = hintText;
        this.titleText = titleText;
        this.actionText = actionText;
        this.divider = divider;
    }

    /**
     * Returns rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
