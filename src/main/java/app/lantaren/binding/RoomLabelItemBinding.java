/*
 * Binds one room-label item: a selection icon and a label-name text under a ConstraintLayout root.
 * The two-argument inflate builds the item unattached, finds both children by id and throws,
 * naming the first missing one. The three-argument overload only forwards to it.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import androidx.viewbinding.ViewBindings;

final public class RoomLabelItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView selectIcon;
    public final TextView labelName;

    /**
     * The root is the last parameter, after the icon and the text, and inflate passes it in that
     * position. The views are stored without null checks.
     */
    public RoomLabelItemBinding(ImageView selectIcon, TextView labelName, ConstraintLayout root) {
        this.root = root;
        this.selectIcon = selectIcon;
        this.labelName = labelName;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }

    // Looks up every required child view; the first missing one is reported by its resource name.
    public static RoomLabelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int viewId;
        // attachToRoot is false, so the returned view is the item itself, and the ConstraintLayout
        // cast in the return depends on that.
        View rootView = layoutInflater.inflate(R.layout.lantaren_item_room_label, viewGroup, false);
        viewId = R.id.iv_select_status;
        ImageView selectIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (selectIcon != null) {
            viewId = R.id.tv_label_name;
            TextView labelName = ViewBindings.findChildViewById(rootView, viewId);
            if (labelName != null) {
                return new RoomLabelItemBinding(selectIcon, labelName, (ConstraintLayout) rootView);
            }
        }
        // For example, viewId is tv_label_name here when the icon was found but the text was not.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /** The item is never attached here; the adapter adds it. */
    public static RoomLabelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Even with attachToParent true, the result is the same as the two-argument call, and
        // viewGroup serves only for layout parameters.
        return inflate(layoutInflater, viewGroup);
    }

    /** selectIcon under its layout name (iv_select_status). */
    public ImageView getIvSelectStatus() {
        return selectIcon;
    }
}
