/*
 * Wraps a countdown layout with two gradient text children. bind checks that both children exist,
 * and getRoot returns the container cast to the layout type that viewType selects.
 */
package app.lantaren.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;
import androidx.viewbinding.ViewBindings;

public final class CountdownBinding implements ViewBinding {
    public final View timeCountView;
    public final ViewGroup container;
    /**
     * Selects the cast in getRoot: 0 means a FrameLayout container, and any other value means a
     * ConstraintLayout.
     */
    public final int viewType;

    public CountdownBinding(int type, View timeCountView, ViewGroup container) {
        this.viewType = type;
        this.container = container;
        this.timeCountView = timeCountView;
    }

    // The root container's type depends on the layout this binding was created for.
    @Override
    public final View getRoot() {
        // bind passes 3, which falls to the default branch, so the container is returned as a
        // ConstraintLayout; any nonzero viewType with a container of another type throws
        // ClassCastException.
        switch (viewType) {
            case 0:
                return (FrameLayout) container;
            case 1:
                return (ConstraintLayout) container;
            case 2:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    /**
     * Looks up label_time and then tv_time_count; the label must exist but is not stored, and only
     * tv_time_count is kept as timeCountView.
     */
    public static CountdownBinding bind(View rootView) {
        int id = R.id.label_time;
        GradientTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = R.id.tv_time_count;
            GradientTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount != null) {
                return new CountdownBinding(3, tvCount, (ConstraintLayout) rootView);
            }
        }
        // id holds the first lookup that failed, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
