/*
 * Inflates the room_list_fragment layout and exposes its ConstraintLayout root plus ten child
 * views: an effect VapAnimView, a RecyclerView list, a RadioGroup, a cover image, three TextViews
 * and three CheckBoxes. Construction runs inflate, then bind, then the constructor. bind resolves
 * each id in turn and throws on the first missing one, so a binding it returns never holds a null
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.vap.VapAnimView;

public final class RoomListFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VapAnimView effectView;
    public final RecyclerView listView;
    public final RadioGroup tabGroup;
    public final ImageView coverImage;
    public final TextView footerMarquee;
    public final TextView titleText;
    public final TextView subtitleMarquee;
    public final CheckBox tabOne;
    public final CheckBox tabThree;
    public final CheckBox tabTwo;

    /**
     * Takes tabOne, tabThree, tabTwo in that order, the same order bind passes them; swapping
     * these same-typed arguments would compile and silently cross the tab fields.
     */
    public RoomListFragmentBinding(ConstraintLayout rootView, VapAnimView effectView, RecyclerView listView, RadioGroup tabGroup, ImageView coverImage, TextView footerMarquee, TextView titleText, TextView subtitleMarquee, CheckBox tabOne, CheckBox tabThree, CheckBox tabTwo) {
        this.rootView = rootView;
        this.effectView = effectView;
        this.listView = listView;
        this.tabGroup = tabGroup;
        this.coverImage = coverImage;
        this.footerMarquee = footerMarquee;
        this.titleText = titleText;
        this.subtitleMarquee = subtitleMarquee;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabTwo = tabTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomListFragmentBinding inflate(LayoutInflater inflater) {
        // Creates a binding with no parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static RoomListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout's own root so bind can cast
        // it. When attachToParent is true the root is added to parent afterwards, so parent must
        // not be null then.
        View root = inflater.inflate(R.layout.room_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomListFragmentBinding bind(View rootView) {
        int id;
        // Each lookup writes id before searching, so on break id names the view that was not
        // found; the views after it are never looked up.
        missingId: {
            id = R.id.effect_view;
            VapAnimView effectView = ViewBindings.findChildViewById(rootView, id);
            if (effectView == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.tab_group;
            RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.footer_marquee;
            TextView footerMarquee = ViewBindings.findChildViewById(rootView, id);
            if (footerMarquee == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_marquee;
            TextView subtitleMarquee = ViewBindings.findChildViewById(rootView, id);
            if (subtitleMarquee == null) {
                break missingId;
            }
            id = R.id.tab_one;
            // The tabs are typed as CheckBox. If a view with one of these ids is of another class,
            // the assignment throws ClassCastException rather than breaking out.
            CheckBox tabOne = ViewBindings.findChildViewById(rootView, id);
            if (tabOne == null) {
                break missingId;
            }
            id = R.id.tab_three;
            CheckBox tabThree = ViewBindings.findChildViewById(rootView, id);
            if (tabThree == null) {
                break missingId;
            }
            id = R.id.tab_two;
            CheckBox tabTwo = ViewBindings.findChildViewById(rootView, id);
            if (tabTwo == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is of another type.
            return new RoomListFragmentBinding((ConstraintLayout) rootView, effectView, listView, tabGroup, coverImage, footerMarquee, titleText, subtitleMarquee, tabOne, tabThree, tabTwo);
        }
        // Reached only by break; the id's resource name makes the exception name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
