/*
 * Binds a text-entry row made of a hint label, an edit field and a gradient confirm label under a
 * ConstraintLayout root. The constructor only stores the views; reading the input and reacting to
 * the confirm label is left to whoever holds the binding.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class InputConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView hintText;

    public final ConfirmGradientTextView confirmText;

    public final EditText editText;

    public InputConfirmBinding(ConstraintLayout rootView, TextView hintText, ConfirmGradientTextView confirmText, EditText editText) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.confirmText = confirmText;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
