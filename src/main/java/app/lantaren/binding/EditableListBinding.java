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
 * Holds an input, a warning row, a list, an avatar and the nested titleContainer binding. getRoot
 * returns rootView.
 */
public final class EditableListBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EditText etInput;
    public final FrameLayout flWarning;
    public final ImageView imgWarningIcon;
    public final RecyclerView rvList;
    public final UserProfileBinding2 titleContainer;
    public final TextView tvWarningText;
    public final ImageView avatarImage;

    /**
     * Arguments are positional. imgWarningIcon and avatarImage are both ImageViews, so swapping
     * them still compiles.
     */
    public EditableListBinding(
            ConstraintLayout rootView,
            EditText etInput,
            FrameLayout flWarning,
            ImageView imgWarningIcon,
            RecyclerView rvList,
            UserProfileBinding2 titleContainer,
            TextView tvWarningText,
            ImageView avatarImage) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.flWarning = flWarning;
        this.imgWarningIcon = imgWarningIcon;
        this.rvList = rvList;
        this.titleContainer = titleContainer;
        this.tvWarningText = tvWarningText;
        this.avatarImage = avatarImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
