/*
 * Pairs a root ConstraintLayout with one TextView, labelText, as final fields set once. Callers
 * change the text directly and attach getRoot's result, which is the same root on every call.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleTextHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView labelText;

    public SingleTextHolder(
            @NonNull ConstraintLayout root,
            @NonNull TextView labelText
    ) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
