/*
 * Gives typed access to an EditText, a ConfirmSelectorGradientTV and a counter TextView, all under
 * a ConstraintLayout root.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBinding;

public final class CodeInputBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final EditText inputField;

    public final ConfirmSelectorGradientTV confirmButton;

    public final TextView counterText;

    /**
     * Arguments come in the order root, input, confirm, counter, and each reference is stored as
     * given with no null check.
     */
    public CodeInputBinding(final ConstraintLayout rootView,final EditText inputField,final ConfirmSelectorGradientTV confirmButton,final TextView counterText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.counterText = counterText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
