/*
 * Keeps the views of a cover-and-list layout in final fields assigned once by the constructor,
 * with getRoot returning the ConstraintLayout given as the first argument.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CoverListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView emptyText;
    public final RecyclerView itemList;
    public final ImageView coverImage;

    public CoverListBinding(final ConstraintLayout rootLayout, final ImageView coverImage, final RecyclerView itemList, final TextView emptyText) {
        super();
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    /**
     * Returns the same instance stored in rootLayout, so the field and this method are
     * interchangeable for callers.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
