/*
 * Inflates a user info item layout and binds its icon. inflate inflates without attaching and
 * confirms a background image exists, then finds the icon. It returns the binding, or throws
 * naming whichever of the two ids it failed on. The background is checked only for presence and is
 * not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import androidx.viewbinding.ViewBindings;

public final class UserInfoWallBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    public UserInfoWallBinding2(@NonNull final ConstraintLayout root, @NonNull final ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static UserInfoWallBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // parent only supplies layout parameters because attachToParent is false; the caller adds
        // the root itself.
        final View rootView = inflater.inflate(R.layout.module_main_item_user_info_wall, parent, false);
        int id = R.id.iv_item_user_info_bg;
        if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.iv_item_user_info_icon;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // The cast requires the layout's top element to be a ConstraintLayout.
                return new UserInfoWallBinding2((ConstraintLayout) rootView, icon);
            }
        }
        // Reached only when a required child view is missing; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
