/*
 * Pairs a ConstraintLayout root with one RecyclerView; the constructor stores both references
 * unchecked, and getRoot returns the root as a plain View.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerList;

    public ListPanelBinding3(ConstraintLayout root, RecyclerView recyclerList) {
        this.root = root;
        this.recyclerList = recyclerList;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
