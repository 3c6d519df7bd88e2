/*
 * Keeps a root ConstraintLayout and three TextView labels in final fields assigned once, so
 * callers set each label directly and attach the root returned by getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TripleLabelHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    /**
     * firstLabel, secondLabel and thirdLabel are all TextView, so swapped arguments compile and
     * bind text to the wrong label.
     */
    public TripleLabelHolder(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel
    ) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
