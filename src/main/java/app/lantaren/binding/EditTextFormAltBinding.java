/*
 * Keeps an EditText and three TextViews of a form row under a ConstraintLayout root, each set once
 * by the constructor.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextFormAltBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText inputField;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView actionText;

    /**
     * The root comes last here, unlike most bindings in this package, and the three TextView
     * parameters share a type, so callers must pass label, hint and action in that order.
     */
    public EditTextFormAltBinding(EditText inputField, TextView labelText, TextView hintText, TextView actionText, ConstraintLayout root) {
        this.root = root;
        this.inputField = inputField;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
