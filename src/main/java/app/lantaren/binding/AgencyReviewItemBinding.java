/*
 * Inflates one agency review row and binds its views, failing as soon as the layout lacks an
 * expected id. inflate looks up eleven children in nested ifs and builds the binding only when
 * every lookup succeeds; the first missing view drops out of the nest to a single throw. Three of
 * the looked-up views, the agree and refuse buttons and lantarenLinearlayout, must exist but are
 * not kept in the binding.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBindings;

public final class AgencyReviewItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View healthBadge;

    public final ImageView avatar;

    public final TextView reviewId;

    public final MarqueeTextView name;

    public final ImageView icon;

    public final TextView applyTime;

    public final TextView bizId;

    public final TextView status;

    /**
     * Parameter order is not field order: root comes eighth and name last, after the TextViews, so
     * callers must follow this signature rather than the field list.
     */
    public AgencyReviewItemBinding(View healthBadge, ImageView avatar, ImageView icon, TextView reviewId, TextView applyTime, TextView bizId,TextView status, ConstraintLayout root, MarqueeTextView name) {
        this.root = root;
        this.healthBadge = healthBadge;
        this.avatar = avatar;
        this.reviewId = reviewId;
        this.name = name;
        this.icon = icon;
        this.applyTime = applyTime;
        this.bizId = bizId;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params and the row is not
     * added to it.
     */
    public static AgencyReviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.lantaren_item_agency_review_base, parent, false);
        // id is overwritten before each lookup, so when a lookup returns null and control falls
        // out of the nest, id still names that view. For example, if the avatar is missing, id
        // holds img_voice_room_agency_review_avatar when the throw runs.
        int id;

        id = R.id.cv_voice_room_agency_health_badge;
        View healthBadge = ViewBindings.findChildViewById(rootView, R.id.cv_voice_room_agency_health_badge);
        if (healthBadge != null) {

        id = R.id.img_voice_room_agency_review_agree;
        ConfirmSelectorGradientTV agree = ViewBindings.findChildViewById(rootView, R.id.img_voice_room_agency_review_agree);
        if (agree != null) {

        id = R.id.img_voice_room_agency_review_avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.img_voice_room_agency_review_avatar);
        if (avatar != null) {

        id = R.id.img_voice_room_agency_review_id;
        TextView reviewID = ViewBindings.findChildViewById(rootView, R.id.img_voice_room_agency_review_id);
        if (reviewID != null) {

        id = R.id.img_voice_room_agency_review_name;
        MarqueeTextView agencyName = ViewBindings.findChildViewById(rootView, R.id.img_voice_room_agency_review_name);
        if (agencyName != null) {

        id = R.id.img_voice_room_agency_review_refuse;
        ConfirmSelectorGradientTV refuse = ViewBindings.findChildViewById(rootView, R.id.img_voice_room_agency_review_refuse);
        if (refuse != null) {

        id = R.id.iv_voice_room_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_voice_room_icon);
        if (icon != null) {

        id = R.id.tv_voice_room_agency_apply_time;
        TextView applyTime = ViewBindings.findChildViewById(rootView, R.id.tv_voice_room_agency_apply_time);
        if (applyTime != null) {

        id = R.id.tv_voice_room_agency_review_biz_id;
        TextView bizId = ViewBindings.findChildViewById(rootView, R.id.tv_voice_room_agency_review_biz_id);
        if (bizId != null) {

        id = R.id.tv_lantaren_status;
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_lantaren_status);
        if (statusText != null) {

        id = R.id.lantarenLinearlayout;
        LinearLayout lantarenLinearlayout = ViewBindings.findChildViewById(rootView, R.id.lantarenLinearlayout);
        if (lantarenLinearlayout != null) {

        // Reached only when all eleven lookups are non-null. rootView is cast to ConstraintLayout,
        // which throws ClassCastException if the layout's root is another type.
        return new AgencyReviewItemBinding(healthBadge, avatar, icon, reviewID, applyTime, bizId, statusText, (ConstraintLayout) rootView, agencyName);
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

        // getResourceName returns the full package:id/name form, so the message is the fixed
        // prefix followed by that qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
