/*
 * Wraps the item_nameplate_grid layout: an ImageView and a GradientShadowTextView under a
 * ConstraintLayout root. inflate builds the view from the resource, adds it to the parent only
 * when asked and hands it to bind. bind looks up the image first, then the text, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientShadowTextView;

public final class ItemNameplateGridBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivNameplate;
    public final GradientShadowTextView tvNameplate;

    public ItemNameplateGridBinding(ConstraintLayout rootView, ImageView ivNameplate, GradientShadowTextView tvNameplate) {
        this.rootView = rootView;
        this.ivNameplate = ivNameplate;
        this.tvNameplate = tvNameplate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemNameplateGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because otherwise addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_nameplate_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNameplateGridBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_nameplate;
            ImageView ivNameplate = ViewBindings.findChildViewById(rootView, id);
            if (ivNameplate == null) {
                break missingId;
            }
            id = R.id.tv_nameplate;
            // The generic lookup is cast to GradientShadowTextView on assignment, so a view of
            // another class under tv_nameplate throws ClassCastException rather than
            // NullPointerException.
            GradientShadowTextView tvNameplate = ViewBindings.findChildViewById(rootView, id);
            if (tvNameplate == null) {
                break missingId;
            }

            return new ItemNameplateGridBinding((ConstraintLayout) rootView, ivNameplate, tvNameplate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
