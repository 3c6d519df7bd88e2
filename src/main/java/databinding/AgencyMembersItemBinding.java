/*
 * Binds one row of the agency_members_item layout under a ConstraintLayout root: an avatar, a
 * name, a gender block with icon and age, an in-room block with icon, a more icon, a contract date
 * and a withdraw-style text. The inflate overloads inflate the row detached and pass it to bind.
 * bind resolves all ten ids in a fixed order and throws for the first one that is missing. The
 * resulting binding exposes the views as public final fields for the caller to fill.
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

public final class AgencyMembersItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatar;
    public final TextView nameText;
    public final View genderLayout;
    public final ImageView genderIcon;
    public final View inRoomLayout;
    public final ImageView moreIcon;
    public final TextView ageText;
    public final ImageView inRoomIcon;
    public final TextView contractDateText;
    public final TextView withdrawStyleText;

    public AgencyMembersItemBinding(ConstraintLayout rootView, ImageView avatar, TextView nameText, View genderLayout, ImageView genderIcon, View inRoomLayout, ImageView moreIcon, TextView ageText, ImageView inRoomIcon, TextView contractDateText, TextView withdrawStyleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.genderLayout = genderLayout;
        this.genderIcon = genderIcon;
        this.inRoomLayout = inRoomLayout;
        this.moreIcon = moreIcon;
        this.ageText = ageText;
        this.inRoomIcon = inRoomIcon;
        this.contractDateText = contractDateText;
        this.withdrawStyleText = withdrawStyleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a parent but never attaches to it, so the row gets LayoutParams from the parent's type
     * and can be handed to the parent's owner to add later.
     */
    public static AgencyMembersItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static AgencyMembersItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is always inflated unattached; adding it is done separately below, only on
        // request.
        View root = inflater.inflate(R.layout.agency_members_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id below is required; a row layout missing any one of them fails here with a
     * NullPointerException, not later when a field is used.
     */
    public static AgencyMembersItemBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that the exception after a break reports the
            // right id.
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // gender_layout and in_room_layout are bound as plain View, whatever their layout
            // type, so callers can toggle them but need a cast for anything type-specific.
            id = R.id.gender_layout;
            View genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }
            id = R.id.gender_icon;
            ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
            if (genderIcon == null) {
                break missingId;
            }
            id = R.id.in_room_layout;
            View inRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (inRoomLayout == null) {
                break missingId;
            }
            id = R.id.more_icon;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.age_text;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }
            id = R.id.in_room_icon;
            ImageView inRoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (inRoomIcon == null) {
                break missingId;
            }
            id = R.id.contract_date_text;
            TextView contractDateText = ViewBindings.findChildViewById(rootView, id);
            if (contractDateText == null) {
                break missingId;
            }
            // withdraw_style_text is the last required id; if avatar and it are both missing, the
            // error names avatar.
            id = R.id.withdraw_style_text;
            TextView withdrawStyleText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawStyleText == null) {
                break missingId;
            }

            // Argument order matches the constructor's parameter order, not the lookup order
            // alone; several TextView and ImageView parameters sit next to each other, so order
            // matters.
            return new AgencyMembersItemBinding((ConstraintLayout) rootView, avatar, nameText, genderLayout, genderIcon, inRoomLayout, moreIcon, ageText, inRoomIcon, contractDateText, withdrawStyleText);
        }
        // Reached only by a break from the block above, with id holding the first missing view's
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
