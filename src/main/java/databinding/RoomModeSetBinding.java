/*
 * Inflates the room_mode_set layout and binds eight child views under a ConstraintLayout root: an
 * icon, title and subtitle texts, a filter container, a BlurView, a LinearLayout, a RecyclerView
 * and a RadioGroup. Both inflate overloads hand off to bind, which finds the views in a fixed
 * order and throws naming the first absent id, so a binding from bind has all fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import eightbitlab.com.blurview.BlurView;

public final class RoomModeSetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View filterLayout;
    public final BlurView blurView;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final RadioGroup radioGroup;

    /**
     * Stores the views without checks; bind is the path that ensures none are null.
     */
    public RoomModeSetBinding(ConstraintLayout rootView, ImageView icon, TextView subtitleText, TextView titleText, View filterLayout, BlurView blurView, LinearLayout container, RecyclerView recyclerView, RadioGroup radioGroup) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.filterLayout = filterLayout;
        this.blurView = blurView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomModeSetBinding inflate(LayoutInflater inflater) {
        // With no parent there is no attaching and no parent-driven layout params for the root.
        return inflate(inflater, null, false);
    }

    public static RoomModeSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root. Attaching is then
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.room_mode_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomModeSetBinding bind(View rootView) {
        int id;
        // On any failed lookup, control leaves this block with id still set to the failed id;
        // reaching the return means all eight views were found.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.filter_layout;
            // filterLayout is typed as plain View, so any view class with this id is accepted.
            View filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            id = R.id.blur_view;
            // This is the eightbitlab BlurView type; a view with this id of another class throws
            // ClassCastException on assignment.
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws even though all
            // lookups passed.
            return new RoomModeSetBinding((ConstraintLayout) rootView, icon, subtitleText, titleText, filterLayout, blurView, container, recyclerView, radioGroup);
        }
        // getResourceName renders the failed id as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
