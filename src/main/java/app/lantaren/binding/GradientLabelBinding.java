/*
 * Binds a plain label and a gradient-text view under a ConstraintLayout root. The constructor
 * fills the three final fields, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;

public final class GradientLabelBinding implements ViewBinding {

    public final TextView labelText;

    public final GradientTextView gradientText;

    public final ConstraintLayout rootView;

    public GradientLabelBinding(ConstraintLayout rootView, TextView labelText, GradientTextView gradientText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.gradientText = gradientText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
