/*
 * Exposes a ConstraintLayout root, an inner ConstraintLayout and a RecyclerView as fields, so
 * callers need no id lookups.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DoubleContainerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout contentContainer;

    /**
     * The second argument, named container, is stored as contentContainer, and the list comes last
     * even though its field is declared first.
     */
    public DoubleContainerBinding(final ConstraintLayout rootView, final ConstraintLayout container,final  RecyclerView recyclerView ) {
        this.rootView = rootView;
        this.contentContainer = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
