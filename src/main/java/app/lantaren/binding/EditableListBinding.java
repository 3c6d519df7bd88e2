package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an input, a warning row, a list, an avatar and the nested includedLayout binding. getRoot
 * returns rootView.
 */
public final class EditableListBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EditText input;
    public final FrameLayout container;
    public final ImageView iconView;
    public final RecyclerView list;
    public final UserProfileBinding2 includedLayout;
    public final TextView titleText;
    public final ImageView actionIcon;

    /**
     * Arguments are positional. iconView and actionIcon are both ImageViews, so swapping
     * them still compiles.
     */
    public EditableListBinding(
            ConstraintLayout rootView,
            EditText input,
            FrameLayout container,
            ImageView iconView,
            RecyclerView list,
            UserProfileBinding2 includedLayout,
            TextView titleText,
            ImageView actionIcon) {
        this.rootView = rootView;
        this.input = input;
        this.container = container;
        this.iconView = iconView;
        this.list = list;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
