/*
 * Holds a list section of a header icon, a RecyclerView, two TextView fields and two divider views
 * under a ConstraintLayout, with three getters that return some of these views under other names.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListSectionBinding implements ViewBinding {
    public final ImageView headerIcon;
    public final RecyclerView itemList;
    public final TextView labelText;
    public final TextView countText;
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout rootLayout;

    public ListSectionBinding(ConstraintLayout rootLayout, ImageView headerIcon, RecyclerView itemList, TextView labelText, TextView countText, View topDivider, View bottomDivider) {
        this.headerIcon = headerIcon;
        this.itemList = itemList;
        this.labelText = labelText;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }


    /** The views under the names the BD withdraw center reads. */
    public RecyclerView getRecyclerView() {
        return itemList;
    }

    /**
     * getIvEmpty returns headerIcon, the image passed second, so anything done through it changes
     * the same view the headerIcon field holds.
     */
    public ImageView getIvEmpty() {
        return headerIcon;
    }

    /**
     * getTvEmpty returns countText, not labelText; both are TextView, so the choice rests on this
     * line alone.
     */
    public TextView getTvEmpty() {
        return countText;
    }
}
