/*
 * Holds a title text, a search bar with an EditText, a RecyclerView and a nested EmptyStateBinding
 * under a ConstraintLayout root returned by getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    /**
     * A nested binding rather than a View; use its fields or its getRoot to reach its views.
     */
    public final EmptyStateBinding panel;
    public final RecyclerView listView;
    public final EditText searchInput;
    /**
     * A ConstraintLayout distinct from rootView; getRoot never returns it.
     */
    public final ConstraintLayout searchBar;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public SearchListBinding(ConstraintLayout rootView, TextView titleText, ConstraintLayout searchBar, EmptyStateBinding panel, EditText searchInput, RecyclerView listView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.searchBar = searchBar;
        this.panel = panel;
        this.searchInput = searchInput;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
