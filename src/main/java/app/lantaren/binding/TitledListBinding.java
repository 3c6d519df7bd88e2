/*
 * Holds a title text and a RecyclerView under the ConstraintLayout that getRoot returns.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TitledListBinding implements ViewBinding {
    public final RecyclerView itemList;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * The root is the second argument, between the title and the list, so callers must not pass it
     * first.
     */
    public TitledListBinding(TextView titleText, ConstraintLayout rootLayout, RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
