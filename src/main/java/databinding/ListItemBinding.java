/*
 * Binds the list_item layout: a ConstraintLayout root with two TextViews and an ImageView. inflate
 * creates the view from the resource, adds it to parent only when asked, and passes it to bind.
 * bind checks second_marquee, then first_marquee, then icon.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView secondMarquee;
    public final TextView firstMarquee;
    public final ImageView icon;

    public ListItemBinding(ConstraintLayout rootView, TextView secondMarquee, TextView firstMarquee, ImageView icon) {
        this.rootView = rootView;
        this.secondMarquee = secondMarquee;
        this.firstMarquee = firstMarquee;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only this three-argument inflate exists, so callers must state attachToParent; passing
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one shared error path. Because id is
        // set before each search, a missing first_marquee with second_marquee present yields a
        // message naming first_marquee.
        missingId: {
            id = R.id.second_marquee;
            TextView secondMarquee = ViewBindings.findChildViewById(rootView, id);
            if (secondMarquee == null) {
                break missingId;
            }
            id = R.id.first_marquee;
            TextView firstMarquee = ViewBindings.findChildViewById(rootView, id);
            if (firstMarquee == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new ListItemBinding((ConstraintLayout) rootView, secondMarquee, firstMarquee, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
