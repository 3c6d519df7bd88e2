/*
 * Wraps a ConstraintLayout root and its one required child, empty_view_layout, found by bind. bind
 * returns a binding when that child exists and otherwise throws a NullPointerException naming the
 * id.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

/**
 * The empty state that fragment_voice_room_gift includes as @id/empty_view.
 */
public final class GiftEmptyViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View emptyViewLayout;

    public GiftEmptyViewBinding(ConstraintLayout rootView, View emptyViewLayout) {
        this.rootView = rootView;
        this.emptyViewLayout = emptyViewLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a single id, no labeled block is needed: a found view returns early and a missing one
     * falls through to the error. The root must be a ConstraintLayout or the cast throws.
     */
    public static GiftEmptyViewBinding bind(View rootView) {
        int id = R.id.empty_view_layout;
        View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyViewLayout != null) {
            return new GiftEmptyViewBinding((ConstraintLayout) rootView, emptyViewLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
