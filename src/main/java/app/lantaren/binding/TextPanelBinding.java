/*
 * Pairs a ConstraintLayout root with a single TextView; the constructor stores both without
 * checks, and getRoot returns the root as a View.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textLabel;

    public TextPanelBinding(ConstraintLayout root, TextView textLabel) {
        this.root = root;
        this.textLabel = textLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
