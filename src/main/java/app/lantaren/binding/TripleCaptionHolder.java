/*
 * Holds a root ConstraintLayout and three TextView captions as final fields, letting callers set
 * each caption without lookups. getRoot returns the root passed to the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TripleCaptionHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstCaption;

    @NonNull
    public final TextView secondCaption;

    @NonNull
    public final TextView thirdCaption;

    /**
     * The three captions share one type, so only argument position decides which view becomes
     * firstCaption, secondCaption or thirdCaption.
     */
    public TripleCaptionHolder(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstCaption,
            @NonNull TextView secondCaption,
            @NonNull TextView thirdCaption
    ) {
        this.root = root;
        this.firstCaption = firstCaption;
        this.secondCaption = secondCaption;
        this.thirdCaption = thirdCaption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
