/*
 * Inflates the rich_list layout and gathers its root and twelve child views: a VapAnimView, a
 * RecyclerView, a generic content container, a RadioGroup with three RadioButtons, two images and
 * three TextViews. Both inflate overloads end in bind, which resolves each id in a fixed order and
 * stops at the first one not found. A binding is returned only once all twelve child lookups
 * succeed, so every field of an instance from bind is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.vap.VapAnimView;

public final class RichListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VapAnimView video;
    public final RecyclerView recyclerView;
    public final View contentLayout;
    public final RadioGroup radioGroup;
    public final ImageView badgeImage;
    public final ImageView image;
    public final TextView marqueeTwo;
    public final TextView text;
    public final TextView marqueeOne;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;

    /**
     * Takes radioOne, radioThree, radioTwo in that order, which is the order bind passes them;
     * arguments of the same type swapped here would compile and silently cross fields.
     */
    public RichListBinding(ConstraintLayout rootView, VapAnimView video, RecyclerView recyclerView, View contentLayout, RadioGroup radioGroup, ImageView badgeImage, ImageView image, TextView marqueeTwo, TextView text, TextView marqueeOne, RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo) {
        this.rootView = rootView;
        this.video = video;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.badgeImage = badgeImage;
        this.image = image;
        this.marqueeTwo = marqueeTwo;
        this.text = text;
        this.marqueeOne = marqueeOne;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RichListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout params have no container to resolve against, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RichListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself rather than the parent;
        // attaching is done afterwards by hand, which throws if attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.rich_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RichListBinding bind(View rootView) {
        int id;
        // The labeled block is the single exit for failures: a failed lookup breaks out with id
        // set to the id just tried, so the code after the block reports exactly that view. If
        // several are missing, only the first in this order is named.
        missingId: {
            id = R.id.video;
            // findChildViewById returns null when the id is not found under rootView. The result
            // is assigned to the declared type, so a view of another class with this id throws
            // ClassCastException here instead of breaking out.
            VapAnimView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.marquee_two;
            TextView marqueeTwo = ViewBindings.findChildViewById(rootView, id);
            if (marqueeTwo == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.marquee_one;
            TextView marqueeOne = ViewBindings.findChildViewById(rootView, id);
            if (marqueeOne == null) {
                break missingId;
            }
            // The field names do not follow the ids: radioOne holds the view with id radioDay,
            // radioThree the one with radioWeek, and radioTwo the one with radioMonth.
            id = R.id.radioDay;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }
            id = R.id.radioWeek;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }
            id = R.id.radioMonth;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here even after all lookups succeed.
            return new RichListBinding((ConstraintLayout) rootView, video, recyclerView, contentLayout, radioGroup, badgeImage, image, marqueeTwo, text, marqueeOne, radioOne, radioThree, radioTwo);
        }
        // Reached only via break. getResourceName turns the numeric id into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
