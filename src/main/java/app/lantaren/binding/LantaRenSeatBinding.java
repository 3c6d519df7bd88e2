/*
 * Binds the invite screen layout: thirty-one child views plus the ConstraintLayout root, held in
 * final fields. They come either from a caller that already has the views or from inflate, which
 * inflates the layout, looks up each child by resource id and stops at the first one it cannot
 * find. getCopyIcon, getLabelExpired and getLabelTotalInvitees return existing fields under a
 * second name.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class LantaRenSeatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutLeft;
    public final ConstraintLayout layoutRight;
    public final EditText inputField;
    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final View dividerTop;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final View dividerBottom;
    public final ImageView iconTertiary;
    public final TextView labelTitle;
    public final TextView labelSubtitle;
    public final TextView labelCount;
    public final TextView labelExtra;
    public final TextView labelName;
    public final TextView labelDesc;
    public final MarqueeTextView nameMarquee;
    public final TextView labelHint;
    public final TextView labelNote;
    public final View seatHighlight;
    public final View seatDivider;
    public final View seatBackground;
    public final View seatOverlay;
    public final View seatBorder;
    public final View seatGlow;
    public final View seatShadow;
    public final View seatRing;
    public final View seatMask;

    /**
     * Each argument goes into the field of the same name, in the order inflate passes them, and
     * none is checked. Neighbouring parameters share types (six TextViews in a row, nine plain
     * Views at the end), so two of them swapped still compile and wire the wrong view.
     */
    public LantaRenSeatBinding(ConstraintLayout root, ConstraintLayout layoutTop,
            ConstraintLayout layoutLeft, ConstraintLayout layoutRight,
            EditText inputField, FrameLayout frameTop, FrameLayout frameBottom,
            ImageView iconPrimary, ImageView iconSecondary, View dividerTop,
            ImageView iconLeft, ImageView iconRight, View dividerBottom,
            ImageView iconTertiary, TextView labelTitle, TextView labelSubtitle,
            TextView labelCount, TextView labelExtra, TextView labelName,
            TextView labelDesc, MarqueeTextView nameMarquee, TextView labelHint,
            TextView labelNote, View seatHighlight, View seatDivider,
            View seatBackground, View seatOverlay, View seatBorder,
            View seatGlow, View seatShadow, View seatRing, View seatMask) {
        this.root = root;
        this.layoutTop = layoutTop;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.inputField = inputField;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.dividerTop = dividerTop;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.dividerBottom = dividerBottom;
        this.iconTertiary = iconTertiary;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelCount = labelCount;
        this.labelExtra = labelExtra;
        this.labelName = labelName;
        this.labelDesc = labelDesc;
        this.nameMarquee = nameMarquee;
        this.labelHint = labelHint;
        this.labelNote = labelNote;
        this.seatHighlight = seatHighlight;
        this.seatDivider = seatDivider;
        this.seatBackground = seatBackground;
        this.seatOverlay = seatOverlay;
        this.seatBorder = seatBorder;
        this.seatGlow = seatGlow;
        this.seatShadow = seatShadow;
        this.seatRing = seatRing;
        this.seatMask = seatMask;
    }

    @Override
    public final View getRoot() {
        return root;
    }


    /**
     * Inflates the invite screen (lantaren_activity_invite) with no parent. A missing view is
     * reported by its resource name.
     */
    public static LantaRenSeatBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is attached to nothing and gets no
        // LayoutParams from a parent, so the caller must place getRoot() itself.
        View rootView = inflater.inflate(R.layout.lantaren_activity_invite, null, false);
        // Position i here must match the constructor argument built from views[i] below, so adding
        // or moving a view means changing both lists together.
        int[] ids = {
            R.id.lantaren_invite_layout_top,
            R.id.lantaren_invite_layout_left,
            R.id.lantaren_invite_layout_right,
            R.id.lantaren_invite_input_field,
            R.id.lantaren_invite_frame_top,
            R.id.lantaren_invite_frame_bottom,
            R.id.lantaren_invite_icon_primary,
            R.id.lantaren_invite_icon_secondary,
            R.id.lantaren_invite_divider_top,
            R.id.lantaren_invite_icon_left,
            R.id.lantaren_invite_icon_right,
            R.id.lantaren_invite_divider_bottom,
            R.id.lantaren_invite_icon_tertiary,
            R.id.lantaren_invite_label_title,
            R.id.lantaren_invite_label_subtitle,
            R.id.lantaren_invite_label_count,
            R.id.lantaren_invite_label_extra,
            R.id.lantaren_invite_label_name,
            R.id.lantaren_invite_label_desc,
            R.id.lantaren_invite_name_marquee,
            R.id.lantaren_invite_label_hint,
            R.id.lantaren_invite_label_note,
            R.id.lantaren_invite_seat_highlight,
            R.id.lantaren_invite_seat_divider,
            R.id.lantaren_invite_seat_background,
            R.id.lantaren_invite_seat_overlay,
            R.id.lantaren_invite_seat_border,
            R.id.lantaren_invite_seat_glow,
            R.id.lantaren_invite_seat_shadow,
            R.id.lantaren_invite_seat_ring,
            R.id.lantaren_invite_seat_mask};
        // Has one slot per id; the root is not in it, because rootView itself is the root.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The first id that comes back null ends the method, so later ids are never looked up.
            // For example, if the input field at index 3 is absent, slots 0 to 2 are filled and
            // the message names the input field's id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Turns the int id into its full resource name, so the message names the view
                // rather than showing a number.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Reaching this point means all 31 lookups succeeded. The casts assume each id's view has
        // the listed type; a different type throws ClassCastException here. Indices 8, 11 and 22
        // to 30 go in uncast as plain View.
        return new LantaRenSeatBinding((ConstraintLayout) rootView,
            (ConstraintLayout) views[0],
            (ConstraintLayout) views[1],
            (ConstraintLayout) views[2],
            (EditText) views[3],
            (FrameLayout) views[4],
            (FrameLayout) views[5],
            (ImageView) views[6],
            (ImageView) views[7],
            views[8],
            (ImageView) views[9],
            (ImageView) views[10],
            views[11],
            (ImageView) views[12],
            (TextView) views[13],
            (TextView) views[14],
            (TextView) views[15],
            (TextView) views[16],
            (TextView) views[17],
            (TextView) views[18],
            (MarqueeTextView) views[19],
            (TextView) views[20],
            (TextView) views[21],
            views[22],
            views[23],
            views[24],
            views[25],
            views[26],
            views[27],
            views[28],
            views[29],
            views[30]);
    }

    /** The views under the names the invite screen reads. */
    public ImageView getCopyIcon() {
        // Returns the same object as iconTertiary; no separate view exists behind this name.
        return iconTertiary;
    }

    public TextView getLabelExpired() {
        // Returns the same object as labelExtra, so text set through either name shows on one
        // view.
        return labelExtra;
    }

    public TextView getLabelTotalInvitees() {
        // Returns the same object as labelHint.
        return labelHint;
    }
}
