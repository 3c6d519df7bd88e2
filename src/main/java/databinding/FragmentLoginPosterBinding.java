/*
 * Binds an inflated tree whose ConstraintLayout root holds an ImageView with id img and a
 * ConstraintLayout with id close_myself. bind finds both, in that order, and builds the object, or
 * throws naming the first id it could not find.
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

public final class FragmentLoginPosterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView img;
    public final ConstraintLayout closeMyself;

    public FragmentLoginPosterBinding(ConstraintLayout rootView, ImageView img, ConstraintLayout closeMyself) {
        this.rootView = rootView;
        this.img = img;
        this.closeMyself = closeMyself;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginPosterBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the missing view's id; if img is absent,
        // close_myself is never searched.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }
            id = R.id.close_myself;
            ConstraintLayout closeMyself = ViewBindings.findChildViewById(rootView, id);
            if (closeMyself == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new FragmentLoginPosterBinding((ConstraintLayout) rootView, img, closeMyself);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
