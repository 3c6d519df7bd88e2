/*
 * Keeps a form's EditText with its label, hint and action TextViews and their ConstraintLayout
 * root; the fields and constructor shape match EditTextFormAltBinding.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText inputField;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView actionText;

    /**
     * root is the final parameter; because labelText, hintText and actionText all take a TextView,
     * a swapped pair compiles and binds the wrong views.
     */
    public EditTextFormBinding(EditText inputField, TextView labelText, TextView hintText, TextView actionText, ConstraintLayout root) {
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
