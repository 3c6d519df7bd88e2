/*
 * Holds eight child views and their ConstraintLayout root: a BlurView, a CustomRadiusFrameLayout,
 * a FrameLayout, an ImageView, a RadioGroup, a RecyclerView and two TextViews. Nothing here
 * inflates or looks views up, so the creator supplies every reference.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.widgets.CustomRadiusFrameLayout;

import eightbitlab.com.blurview.BlurView;

public final class BlurFilterListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView blurView;
    public final CustomRadiusFrameLayout filterLayout;
    public final FrameLayout container;
    public final ImageView icon;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each argument is stored unchecked in the field of the same name, in declaration order.
     * titleText and subtitleText share a type, so passing them swapped compiles and binds them
     * reversed.
     */
    public BlurFilterListBinding(ConstraintLayout root, BlurView blurView,
                                 CustomRadiusFrameLayout filterLayout, FrameLayout container,
                                 ImageView icon, RadioGroup radioGroup, RecyclerView recyclerView,
                                 TextView titleText, TextView subtitleText) {
        this.root = root;
        this.blurView = blurView;
        this.filterLayout = filterLayout;
        this.container = container;
        this.icon = icon;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
