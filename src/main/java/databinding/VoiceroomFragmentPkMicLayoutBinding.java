/*
 * Builds and holds one fragment layout's view tree, exposing its ConstraintLayout root and
 * fourteen children as final fields, with getEffectView as a second accessor for one of them.
 * inflate creates the tree from the layout resource and passes the root to bind. bind looks each
 * child up by id in field order and either constructs the binding or throws an exception naming
 * the first id it could not find. Two children share the LantaRenPkCampTopThreeView type, so they
 * are told apart only by their ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.SVGAImageView2;
import com.lantaren.widgets.LantaRenPkCampTopThreeView;
import com.lantaren.widgets.pkprogress.PkProgressBarLayout;

public final class VoiceroomFragmentPkMicLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LantaRenPkCampTopThreeView campViewRed;
    public final ConstraintLayout clTop;
    public final LantaRenPkCampTopThreeView campViewBlue;
    public final TextView tvBlueCampTitle;
    public final TextView tvRedCampTitle;
    public final TextView tvStartPk;
    public final ImageView ivMicSeatBg;
    public final SVGAImageView2 svgaPkingBg;
    public final PkProgressBarLayout pkProgressBarLayout;
    public final LinearLayout llTime;
    public final TextView tvBigTime;
    public final TextView pkStateTips;
    public final TextView tvPkLookResult;
    public final TextView tvTimeDown;

    /**
     * Stores every reference as given; the two camp views are separated by clTop in the parameter
     * list (red, then clTop, then blue), so argument order matters when calling it directly.
     */
    public VoiceroomFragmentPkMicLayoutBinding(ConstraintLayout rootView, LantaRenPkCampTopThreeView campViewRed, ConstraintLayout clTop, LantaRenPkCampTopThreeView campViewBlue, TextView tvBlueCampTitle, TextView tvRedCampTitle, TextView tvStartPk, ImageView ivMicSeatBg, SVGAImageView2 svgaPkingBg, PkProgressBarLayout pkProgressBarLayout, LinearLayout llTime, TextView tvBigTime, TextView pkStateTips, TextView tvPkLookResult, TextView tvTimeDown) {
        this.rootView = rootView;
        this.campViewRed = campViewRed;
        this.clTop = clTop;
        this.campViewBlue = campViewBlue;
        this.tvBlueCampTitle = tvBlueCampTitle;
        this.tvRedCampTitle = tvRedCampTitle;
        this.tvStartPk = tvStartPk;
        this.ivMicSeatBg = ivMicSeatBg;
        this.svgaPkingBg = svgaPkingBg;
        this.pkProgressBarLayout = pkProgressBarLayout;
        this.llTime = llTime;
        this.tvBigTime = tvBigTime;
        this.pkStateTips = pkStateTips;
        this.tvPkLookResult = tvPkLookResult;
        this.tvTimeDown = tvTimeDown;
    }

    /**
     * Returns the root passed in, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** svgaPkingBg, the PK-in-progress background effect, under the name the SVGA listener uses. */
    public SVGAImageView2 getEffectView() {
        return svgaPkingBg;
    }

    /**
     * Equivalent to inflate(inflater, null, false), leaving the new root unattached and without
     * parent layout parameters.
     */
    public static VoiceroomFragmentPkMicLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomFragmentPkMicLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; the addView below does so only on request, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.voiceroom_fragment_pk_mic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires the root of this layout; after all fourteen lookups succeed, a root of another
     * class fails the ConstraintLayout cast.
     */
    public static VoiceroomFragmentPkMicLayoutBinding bind(View rootView) {
        int id;
        // Every lookup sets id before searching, so a break leaves id on the first absent view;
        // for example, if svga_pking_bg is missing, the first seven lookups succeed and the
        // exception names svga_pking_bg even when later views are also absent.
        missingId: {
            id = R.id.camp_view_red;
            // findChildViewById returns null when no descendant of rootView has this id, which
            // sends control to the throw below.
            LantaRenPkCampTopThreeView campViewRed = ViewBindings.findChildViewById(rootView, id);
            if (campViewRed == null) {
                break missingId;
            }
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }
            id = R.id.camp_view_blue;
            // Looked up by its own id although it shares a type with campViewRed, so swapping the
            // two ids in the layout would swap these fields without any error.
            LantaRenPkCampTopThreeView campViewBlue = ViewBindings.findChildViewById(rootView, id);
            if (campViewBlue == null) {
                break missingId;
            }
            id = R.id.tv_blue_camp_title;
            TextView tvBlueCampTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueCampTitle == null) {
                break missingId;
            }
            id = R.id.tv_red_camp_title;
            TextView tvRedCampTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRedCampTitle == null) {
                break missingId;
            }
            id = R.id.tv_start_pk;
            TextView tvStartPk = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPk == null) {
                break missingId;
            }
            id = R.id.iv_mic_seat_bg;
            ImageView ivMicSeatBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMicSeatBg == null) {
                break missingId;
            }
            id = R.id.svga_pking_bg;
            SVGAImageView2 svgaPkingBg = ViewBindings.findChildViewById(rootView, id);
            if (svgaPkingBg == null) {
                break missingId;
            }
            id = R.id.pk_progress_bar_layout;
            PkProgressBarLayout pkProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (pkProgressBarLayout == null) {
                break missingId;
            }
            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }
            id = R.id.tv_big_time;
            TextView tvBigTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBigTime == null) {
                break missingId;
            }
            id = R.id.pk_state_tips;
            TextView pkStateTips = ViewBindings.findChildViewById(rootView, id);
            if (pkStateTips == null) {
                break missingId;
            }
            id = R.id.tv_pk_look_result;
            TextView tvPkLookResult = ViewBindings.findChildViewById(rootView, id);
            if (tvPkLookResult == null) {
                break missingId;
            }
            id = R.id.tv_time_down;
            TextView tvTimeDown = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDown == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned views, so every field of the new
            // binding is non-null.
            return new VoiceroomFragmentPkMicLayoutBinding((ConstraintLayout) rootView, campViewRed, clTop, campViewBlue, tvBlueCampTitle, tvRedCampTitle, tvStartPk, ivMicSeatBg, svgaPkingBg, pkProgressBarLayout, llTime, tvBigTime, pkStateTips, tvPkLookResult, tvTimeDown);
        }
        // Converts the failing numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is fatal instead of leaving a null field, so callers may use every field
        // without checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
