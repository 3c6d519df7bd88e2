/*
 * Wraps a RecyclerView in a ConstraintLayout root. The views come either from the constructor or
 * are built in code by inflate, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView listView;

    public ListBinding(ConstraintLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return root ;
    }

    /** Builds the two views in code: a full-size list inside the root. */
    public static ListBinding inflate(LayoutInflater inflater) {
        // Only the inflater's Context is used: no layout resource is read and the new root is not
        // attached to any parent, so the caller adds it.
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        RecyclerView listView = new RecyclerView(inflater.getContext());
        // MATCH_PARENT in both directions makes the list fill whatever size the root takes.
        root.addView(listView, new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ListBinding(root, listView);
    }
}
