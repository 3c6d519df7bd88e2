/*
 * Inflates the backpack filter row and binds its one text view, and throws when the layout lacks
 * that view.
 */
package bagpackbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

/**
 * One row of the backpack's used-status filter list.
 */
public final class BagpackUsedStatusFilterItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvFilter;

    private BagpackUsedStatusFilterItemBinding(FrameLayout rootView, TextView tvFilter) {
        this.rootView = rootView;
        this.tvFilter = tvFilter;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BagpackUsedStatusFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand means the returned root is always the
        // inflated row, never the parent.
        View root = inflater.inflate(R.layout.bagpack_used_status_filter_item, parent, false);
        // With a null parent the row is never attached, even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        TextView tvFilter = ViewBindings.findChildViewById(root, R.id.tv_filter);
        if (tvFilter != null) {
            // The cast assumes the layout's root is a FrameLayout.
            return new BagpackUsedStatusFilterItemBinding((FrameLayout) root, tvFilter);
        }
        // The error names the missing view by its resource name.
        String resourceName = root.getResources().getResourceName(R.id.tv_filter);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
