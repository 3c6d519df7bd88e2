/*
 * Keeps a panel's root, an edit field, two image views, a frame container, three text views and a
 * nested binding object, each stored as given. A second set of get methods returns the same
 * objects under other names.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EmptyStateBinding;

public final class InputPanelBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final EditText inputField;
    public final EmptyStateBinding includedBinding;
    public final FrameLayout container;
    public final ImageView sendImage;
    public final TextView hintText;
    public final TextView counterText;
    public final TextView errorText;

    /**
     * hintText, counterText and errorText are all TextView and bind by position. Swapping two
     * compiles and also changes what the getters return; for example, getTvFilterRoom would then
     * read the wrong view.
     */
    public InputPanelBinding(ConstraintLayout rootView, ImageView iconImage, EditText inputField,
                             EmptyStateBinding includedBinding, FrameLayout container,
                             ImageView sendImage, TextView hintText, TextView counterText,
                             TextView errorText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.inputField = inputField;
        this.includedBinding = includedBinding;
        this.container = container;
        this.sendImage = sendImage;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The names the room search screen reads, in the constructor's order. */
    public ImageView getBtnClear() {
        return iconImage;
    }
    public EditText getEdtSearch() {
        return inputField;
    }
    public EmptyStateBinding getEmptyview() {
        return includedBinding;
    }
    public FrameLayout getFlSearchResult() {
        return container;
    }
    /**
     * Getter names do not follow field names: getIvBack returns sendImage and getTvSearch returns
     * errorText. A rename on either side must keep this mapping intact.
     */
    public ImageView getIvBack() {
        return sendImage;
    }
    public TextView getTvFilterRoom() {
        return hintText;
    }
    public TextView getTvFilterUser() {
        return counterText;
    }
    public TextView getTvSearch() {
        return errorText;
    }

}
