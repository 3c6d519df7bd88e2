/*
 * Inflates a layout and exposes its ConstraintLayout root, a nested EmptyStateBinding and a
 * RecyclerView. inflate finds the empty-state child first, wraps it with EmptyStateBinding.bind,
 * then finds the list; if either id is missing it throws through throwIllegalViewId, so a binding
 * is returned only when both are present.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmptyStateBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

public final class LantaRenGiftFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final EmptyStateBinding emptyview;

    public final RecyclerView rvGift;

    public LantaRenGiftFragmentBinding(final ConstraintLayout rootView,
            final EmptyStateBinding emptyview,
            final RecyclerView rvGift) {
        this.rootView = rootView;
        this.emptyview = emptyview;
        this.rvGift = rvGift;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LantaRenGiftFragmentBinding inflate(final LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached and gets no layout params from a
        // container; the caller must add it itself.
        final View root = inflater.inflate(R.layout.lantaren_fragment_gift, null, false);
        final int emptyviewId = R.id.emptyview;
        // Looks up the child view with the given id inside root
        final View emptyviewView = ViewBindings.findChildViewById(root, emptyviewId);
        if (emptyviewView != null) {
            // The included layout gets its own binding, so its views are reached through
            // emptyview's fields rather than through this class.
            final EmptyStateBinding emptyview = EmptyStateBinding.bind(emptyviewView);
            final int rvGiftId = R.id.rvGift;
            final RecyclerView rvGift = ViewBindings.findChildViewById(root, rvGiftId);
            if (rvGift != null) {
                return new LantaRenGiftFragmentBinding((ConstraintLayout) root, emptyview, rvGift);
            }
            return throwIllegalViewId(root, rvGiftId);
        }
        return throwIllegalViewId(root, emptyviewId);
    }

    /**
     * Never returns; the binding return type only lets inflate write return on it. The message
     * carries the resource name of the missing id.
     */
    private static LantaRenGiftFragmentBinding throwIllegalViewId(final View root, final int viewId) {
        final String resourceName = root.getResources().getResourceName(viewId);
        final String missingId = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(missingId);
    }
}
