/*
 * Holds the views of a single input row as final fields set once in the constructor; getRoot
 * returns the ConstraintLayout root.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class InputItemBinding implements ViewBinding {

    public final EditText inputField;
    public final ConstraintLayout rootLayout;
    public final ConfirmSelectorGradientTV confirmButton;
    public final TextView hintText;

    /**
     * The root must be the first argument, because that is the object getRoot later returns.
     */
    public InputItemBinding(final ConstraintLayout rootLayout, final EditText inputField, final ConfirmSelectorGradientTV confirmButton, final TextView hintText) {
        super();
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
