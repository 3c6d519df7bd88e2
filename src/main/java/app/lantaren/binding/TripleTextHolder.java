/*
 * Stores a root ConstraintLayout and three TextViews as final fields. Callers write each text
 * through its field, and getRoot returns the root handed to the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TripleTextHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Only argument order maps the three same-typed TextViews to firstText, secondText and
     * thirdText, and a swap compiles silently.
     */
    public TripleTextHolder(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
