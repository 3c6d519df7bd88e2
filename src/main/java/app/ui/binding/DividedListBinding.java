/*
 * Holds references to a ConstraintLayout holding a title TextView, a RecyclerView and two divider
 * views. All fields are final and set once in the constructor, and getRoot hands back the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DividedListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View firstDivider;
    public final View secondDivider;
    public final RecyclerView listView;
    public final TextView titleText;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public DividedListBinding(ConstraintLayout root, View firstDivider, View secondDivider, RecyclerView listView, TextView titleText) {
        this.root = root;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
