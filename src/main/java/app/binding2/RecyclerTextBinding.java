/*
 * Holds a RecyclerView and a header TextView under a ConstraintLayout root, which getRoot returns.
 * The constructor only stores them.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerList;

    public final TextView textHeader;

    /**
     * The header comes first and the root second, unlike the field order, so callers must follow
     * this signature.
     */
    public RecyclerTextBinding(TextView textHeader, ConstraintLayout rootLayout,
            RecyclerView recyclerList) {
        this.rootLayout = rootLayout;
        this.recyclerList = recyclerList;
        this.textHeader = textHeader;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
