/*
 * Keeps the country row's views in final fields set by the constructor, and getRoot returns the
 * row's ConstraintLayout root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of item_mine_country, in the order CountryListAdapter passes them. */
public final class ItemMineCountryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutInner;
    public final ImageView imageIcon;
    public final View viewDivider;
    public final TextView textLabel;

    /**
     * rootView and layoutInner are both ConstraintLayouts, so passing them in the wrong order
     * compiles but makes getRoot return the inner layout.
     */
    public ItemMineCountryBinding(ConstraintLayout rootView, ConstraintLayout layoutInner, ImageView imageIcon,
            View viewDivider, TextView textLabel) {
        this.rootView = rootView;
        this.layoutInner = layoutInner;
        this.imageIcon = imageIcon;
        this.viewDivider = viewDivider;
        this.textLabel = textLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
