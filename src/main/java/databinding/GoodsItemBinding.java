/*
 * Binds an existing ConstraintLayout-rooted tree that holds one required child View with id
 * background. bind searches for it and returns a binding when it is found, otherwise it throws a
 * NullPointerException naming the id; the constructor only stores references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class GoodsItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View background;

    public GoodsItemBinding(ConstraintLayout rootView, View background) {
        this.rootView = rootView;
        this.background = background;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one lookup, any break out of the labeled block means background was missing, so id
     * always names it in the error.
     */
    public static GoodsItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            return new GoodsItemBinding((ConstraintLayout) rootView, background);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
