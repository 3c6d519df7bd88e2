/*
 * Holds six stat TextViews and one divider View under a ConstraintLayout root, all assigned once
 * in the constructor; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Fields are declared in a different order from the constructor parameters, fifth first and
     * third last, so match them by name rather than position when adding or moving one.
     */
    @NonNull
    public final TextView fifthStatText;

    @NonNull
    public final TextView firstStatText;

    @NonNull
    public final TextView fourthStatText;

    @NonNull
    public final TextView secondStatText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView sixthStatText;

    @NonNull
    public final TextView thirdStatText;

    /**
     * The TextView parameters run first, second, third, then the divider, then fourth to sixth,
     * the order in which the salary stats layout's views are looked up.
     */
    public StatsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firstStatText,
            @NonNull TextView secondStatText,
            @NonNull TextView thirdStatText,
            @NonNull View dividerView,
            @NonNull TextView fourthStatText,
            @NonNull TextView fifthStatText,
            @NonNull TextView sixthStatText) {
        // The assignments follow the field declarations, not the parameter list. Every stat
        // parameter is a TextView, so a crossed name here, such as fourth into fifth, would
        // compile and show a value in the wrong slot.
        this.rootView = rootView;
        this.fifthStatText = fifthStatText;
        this.firstStatText = firstStatText;
        this.fourthStatText = fourthStatText;
        this.secondStatText = secondStatText;
        // The only child that is not a TextView; in the parameter list it sits between the third
        // and fourth stats.
        this.dividerView = dividerView;
        this.sixthStatText = sixthStatText;
        this.thirdStatText = thirdStatText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
