/*
 * Holds a ConstraintLayout root with a divider View, a TextView and a RecyclerView. getDateTv
 * returns the same TextView as titleText under another name.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TextRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Unlike the other bindings here, root is the third argument, not the first. Passing it first
     * does not compile, because divider is typed View and root is ConstraintLayout.
     */
    public TextRecyclerBinding(View divider, TextView titleText, ConstraintLayout root,
                               RecyclerView recyclerView) {
        this.root = root;
        this.divider = divider;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    /** The date text view, which the salary screen names dateTv. */
    public TextView getDateTv() {
        return titleText;
    }
}
