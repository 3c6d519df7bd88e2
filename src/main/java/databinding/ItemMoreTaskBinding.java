/*
 * Binds the four text views of the item_more_task row layout to typed fields so callers skip
 * repeated lookups. Both inflate overloads create the row from the layout resource and pass it to
 * bind. bind finds each child by id in a fixed order and wraps them, with the ConstraintLayout
 * root, in one object whose fields never change. If any child is missing, bind stops at that id
 * and throws a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ItemMoreTaskBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView progressText;
    public final TextView descText;
    public final TextView actionText;

    public ItemMoreTaskBinding(ConstraintLayout rootView, TextView titleText, TextView progressText, TextView descText, TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.progressText = progressText;
        this.descText = descText;
        this.actionText = actionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The two-argument form never attaches; the parent only supplies layout params for the root.
     */
    public static ItemMoreTaskBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemMoreTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView afterwards keeps the returned root as the row
        // itself. With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_more_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMoreTaskBinding bind(View rootView) {
        int id;
        // id always holds the id tried last, so after a break it names the first absent view. For
        // example, with title_text found and progress_text missing, the message ends in
        // id/progress_text.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemMoreTaskBinding((ConstraintLayout) rootView, titleText, progressText, descText, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
