/*
 * Bundles the views of one confirm layout as final fields set once by the constructor; getRoot
 * returns the ConstraintLayout root, which is also reachable as rootLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class ConfirmBinding implements ViewBinding {

    public final TextView labelText;
    public final EditText inputField;
    public final ImageView iconImage;
    public final ConfirmGradientTextView confirmButton;
    public final ConstraintLayout rootLayout;

    /**
     * Each argument is stored without a null check, so a null passed here only surfaces later,
     * when a caller touches that field.
     */
    public ConfirmBinding(final ConstraintLayout rootLayout, final EditText inputField, final ImageView iconImage, final TextView labelText, final ConfirmGradientTextView confirmButton) {
        super();
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
