/*
 * Inflates an item layout and binds four TextViews under its ConstraintLayout root. inflate checks
 * each required child in a fixed order, stops at the first one that is missing, and throws a
 * NullPointerException naming that id. A layout mismatch therefore fails at inflation rather than
 * as a later null dereference. The public constructor serves callers that already hold the views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskCenterItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView actionText;

    public final TextView descText;

    public final TextView progressText;

    public final TextView titleText;

    public TaskCenterItemBinding(
            final ConstraintLayout rootView,
            final TextView actionText,
            final TextView descText,
            final TextView progressText,
            final TextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.descText = descText;
        this.progressText = progressText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Passing false inflates without attaching, so the parent only supplies layout parameters and
     * the caller decides when to add the view.
     */
    public static TaskCenterItemBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.module_mine_item_task_center_daily , parent, false);
        // viewId holds the id looked up last, so a missing view can be named in the error
        int viewId = R.id.module_mineImageview3;
        // Lookups run image, action, desc, progress, title. For example, if tv_desc is absent,
        // control falls out with viewId equal to R.id.tv_desc.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.module_mineImageview3)) != null) {
            viewId = R.id.tv_action;
            final TextView actionText = ViewBindings.findChildViewById(rootView, R.id.tv_action);
            if (actionText != null) {
                viewId = R.id.tv_desc;
                final TextView descText = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                if (descText != null) {
                    viewId = R.id.tv_progress;
                    final TextView progressText = ViewBindings.findChildViewById(rootView, R.id.tv_progress);
                    if (progressText != null) {
                        viewId = R.id.tv_title;
                        final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (titleText != null) {
                            // The cast assumes the layout's top element is a ConstraintLayout;
                            // otherwise a ClassCastException is thrown here.
                            return new TaskCenterItemBinding(
                                    (ConstraintLayout) rootView,
                                    actionText,
                                    descText,
                                    progressText,
                                    titleText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/entry name for the message.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
