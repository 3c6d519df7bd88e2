/*
 * Binds one row of an agency-member list: avatar, overflow and gender icons, an in-room marker,
 * two LinearLayouts, and age, contract-date, name and withdraw-style texts under a
 * ConstraintLayout root. The static inflate inflates the row layout unattached, then looks up
 * eleven children in a fixed order, each nested inside the previous non-null check. It builds the
 * binding only once all of them are found. If any lookup fails it throws at once, naming that
 * view, so a layout edit that drops one of these ids breaks every row.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import androidx.viewbinding.ViewBindings;

public final class AgencyMembersItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final ImageView moreIcon;
    public final ImageView genderIcon;
    public final ImageView inRoomIcon;
    public final LinearLayout genderLayout;
    public final LinearLayout inRoomLayout;
    public final TextView ageText;
    public final TextView contractDateText;
    public final GradientMarqueeTextView nameText;
    public final MarqueeTextView withdrawStyleText;

    /**
     * Stores the ten views as given without checks; only the inflate path guarantees that none of
     * them is null.
     */
    public AgencyMembersItemBinding(ConstraintLayout root,
            ImageView avatar,
            ImageView moreIcon,
            ImageView genderIcon,
            ImageView inRoomIcon,
            LinearLayout genderLayout,
            LinearLayout inRoomLayout,
            TextView ageText,
            TextView contractDateText,
            GradientMarqueeTextView nameText,
            MarqueeTextView withdrawStyleText) {
        this.root = root;
        this.avatar = avatar;
        this.moreIcon = moreIcon;
        this.genderIcon = genderIcon;
        this.inRoomIcon = inRoomIcon;
        this.genderLayout = genderLayout;
        this.inRoomLayout = inRoomLayout;
        this.ageText = ageText;
        this.contractDateText = contractDateText;
        this.nameText = nameText;
        this.withdrawStyleText = withdrawStyleText;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }

    // Looks up every required child view; the first missing one is reported by its resource name.
    public static AgencyMembersItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewId is overwritten before each lookup, so after a failed lookup it names exactly the
        // view that came back null. The nesting stops at the first failure, and later ids are
        // never checked.
        int viewId;
        // With attachToRoot false, inflate returns the inflated row rather than the parent, which
        // the ConstraintLayout cast in the return relies on.
        View rootView = layoutInflater.inflate(R.layout.lantaren_item_agency_members, viewGroup, false);
        viewId = R.id.img_voice_room_agency_members_avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, viewId);
        if (avatar != null) {
            viewId = R.id.img_voice_room_agency_members_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (moreIcon != null) {
                viewId = R.id.iv_gender;
                ImageView genderIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (genderIcon != null) {
                    viewId = R.id.iv_voice_room_agency_members_in_room;
                    ImageView inRoomIcon = ViewBindings.findChildViewById(rootView, viewId);
                    if (inRoomIcon != null) {
                        viewId = R.id.linear_voice_room_agency_members_gender;
                        LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, viewId);
                        if (genderLayout != null) {
                            viewId = R.id.linear_voice_room_agency_members_in_room;
                            LinearLayout inRoomLayout = ViewBindings.findChildViewById(rootView, viewId);
                            if (inRoomLayout != null) {
                                viewId = R.id.tv_voice_room_agency_members_age;
                                TextView ageText = ViewBindings.findChildViewById(rootView, viewId);
                                if (ageText != null) {
                                    viewId = R.id.tv_voice_room_agency_members_contract_expiration_date;
                                    TextView contractDateText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (contractDateText != null) {
                                        viewId = R.id.tv_voice_room_agency_members_name;
                                        // The lookup is generic, so if a plain TextView sat under
                                        // this id, the assignment would fail with a
                                        // ClassCastException rather than the missing-view message.
                                        GradientMarqueeTextView nameText = ViewBindings.findChildViewById(rootView, viewId);
                                        if (nameText != null) {
                                            viewId = R.id.tv_voice_room_agency_members_withdraw_style;
                                            MarqueeTextView withdrawStyleText = ViewBindings.findChildViewById(rootView, viewId);
                                            if (withdrawStyleText != null) {
                                                // This lookup only gates construction: if
                                                // lantarenTextview8 is absent, inflate throws, and
                                                // otherwise the view is not kept in the binding.
                                                viewId = R.id.lantarenTextview8;
                                                TextView textview8 = ViewBindings.findChildViewById(rootView, viewId);
                                                if (textview8 != null) {
                                                    // Arguments follow the constructor order, where
                                                    // several neighbours share a type. Swapping
                                                    // genderLayout and inRoomLayout, for instance, would
                                                    // still compile.
                                                    return new AgencyMembersItemBinding((ConstraintLayout) rootView,
                                                            avatar,
                                                            moreIcon,
                                                            genderIcon,
                                                            inRoomIcon,
                                                            genderLayout,
                                                            inRoomLayout,
                                                            ageText,
                                                            contractDateText,
                                                            nameText,
                                                            withdrawStyleText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the avatar, more and gender icons are found but
        // iv_voice_room_agency_members_in_room is absent, viewId equals that id here. The message
        // then ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
