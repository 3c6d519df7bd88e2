/*
 * Binds the item_user_info_icon layout, a ConstraintLayout holding one ImageView with id icon.
 * inflate creates the view from the resource and passes it to bind. bind finds the icon below the
 * root and wraps both; if the icon is absent, bind throws a NullPointerException carrying the
 * resource name of icon.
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

public final class ItemUserInfoIconBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;

    public ItemUserInfoIconBinding(ConstraintLayout rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Never attaches; parent, which may be null here, only shapes the root's layout params.
     */
    public static ItemUserInfoIconBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemUserInfoIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoIconBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemUserInfoIconBinding((ConstraintLayout) rootView, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
