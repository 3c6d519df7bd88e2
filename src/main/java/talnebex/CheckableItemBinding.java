/*
 * Binds the checkable list row layout, checkable_item, with a CheckBox, icon, arrow and
 * GradientMarqueeTextView title. inflate creates the view tree and optionally attaches it to the
 * parent, then always hands it to bind. bind looks up the four children in order and throws
 * NullPointerException naming the first one that is missing.
 */
package talnebex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientMarqueeTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;

/**
 * 可勾选的列表item
 */
public final class CheckableItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CheckBox checkBox;

    public final ImageView icon;

    public final ImageView arrow;

    public final GradientMarqueeTextView title;

    public CheckableItemBinding(ConstraintLayout rootView,
                                CheckBox checkBox,
                                ImageView icon,
                                ImageView arrow,
                                GradientMarqueeTextView title) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.arrow = arrow;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflating with attachToParent false and then calling addView gives the same tree as
     * attaching directly, while still letting the parent's layout parameters apply.
     */
    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkable_item, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on an already inflated view, for example one recycled by a list, as long
     * as its root is a ConstraintLayout.
     */
    public static CheckableItemBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that breaking out reports the view that failed; all
        // four children must be present.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.title;
            GradientMarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
            return new CheckableItemBinding((ConstraintLayout) rootView, checkBox, icon, arrow, title);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
