/*
 * Pairs a RecyclerView with title, subtitle and empty-text TextViews and a divider under a
 * ConstraintLayout root. The binding only stores the views passed to its constructor. Nothing here
 * shows or hides emptyText according to the list's contents; that is left to callers.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    /**
     * The binding sets no adapter or layout manager on recyclerView, and a RecyclerView shows no
     * items until both are set.
     */
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public RecyclerListBinding2(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            View divider,
            RecyclerView recyclerView,
            TextView emptyText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
