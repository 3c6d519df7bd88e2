/*
 * Binds a media item layout with a background view, cover image, play and delete icons and a text
 * label. inflate builds the tree from the dialog_mutual_follow layout, optionally adds it to the
 * parent and then delegates to bind. bind resolves each child in turn, and the first missing ID
 * ends the attempt with a NullPointerException.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;

public final class MediaItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View background;

    public final ImageView cover;

    public final ImageView playIcon;

    public final ImageView deleteIcon;

    public final TextView label;
    /**
     * Parameter order follows the order of the fields and must match the call in bind.
     */
    public MediaItemBinding(ConstraintLayout rootView,
                            View background,
                            ImageView cover,
                            ImageView playIcon,
                            ImageView deleteIcon,
                            TextView label) {
        this.root = rootView;
        this.background = background;
        this.cover = cover;
        this.playIcon = playIcon;
        this.deleteIcon = deleteIcon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Attaching is done with a separate addView after inflating with false, so the layout
     * parameters still come from parent.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is dialog_mutual_follow; bind expects it to contain all five
        // IDs that bind looks up.
        View root = inflater.inflate(R.layout.dialog_mutual_follow, parent, false);
        // A null parent with attachToParent true would fail at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five children in this order: background, cover, play_icon, delete_icon, label.
     * Only when all are found does it return a binding.
     */
    public static MediaItemBinding bind(View rootView) {
        int id;
        // Each break leaves id at the lookup that failed, which the throw below reports.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.delete_icon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout or the cast throws ClassCastException before the
            // binding is created.
            return new MediaItemBinding((ConstraintLayout) rootView, background, cover, playIcon, deleteIcon, label);
        }
        // Converts the failing numeric ID into its resource name so that the exception text
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
