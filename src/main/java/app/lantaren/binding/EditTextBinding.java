/*
 * Keeps typed references to a text input layout: the root, one EditText and two TextViews named as
 * a hint and a count.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText inputEdit;
    public final TextView hintText;
    public final TextView countText;

    public EditTextBinding(ConstraintLayout root, EditText inputEdit, TextView hintText, TextView countText) {
        this.root = root;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
        this.countText = countText;
    }

    /**
     * Returns the root supplied at construction rather than creating a view.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
