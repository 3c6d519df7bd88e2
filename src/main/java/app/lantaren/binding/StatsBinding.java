package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds six stat TextViews, named first to sixth, plus a divider. They are declared in
 * alphabetical name order, not numeric order.
 */
public final class StatsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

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
     * The TextView parameters follow alphabetical name order: fifth, first, fourth, second, then
     * sixth and third. They all share a type, so passing them first to sixth compiles but binds
     * most fields to the wrong view.
     */
    public StatsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView fifthStatText,
            @NonNull TextView firstStatText,
            @NonNull TextView fourthStatText,
            @NonNull TextView secondStatText,
            @NonNull View dividerView,
            @NonNull TextView sixthStatText,
            @NonNull TextView thirdStatText) {
        this.rootView = rootView;
        this.fifthStatText = fifthStatText;
        this.firstStatText = firstStatText;
        this.fourthStatText = fourthStatText;
        this.secondStatText = secondStatText;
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
