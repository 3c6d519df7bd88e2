package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root ConstraintLayout with its RecyclerView. getRoot returns root, never listView.
 */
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
}
