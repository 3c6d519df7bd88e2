/*
 * Inflates or wraps one dialog layout and exposes its ConstraintLayout root plus fifteen child
 * views as final fields. inflate builds the view tree from the layout resource, optionally adds it
 * to a parent, then hands the root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws naming the first id it could not find. Because the fields
 * are final, every holder of a binding sees the same view instances for its whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomDialogRoomActBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvResetTimeDown;
    public final ImageView ivRankingAvatar1;
    public final ImageView ivRankingAvatar2;
    public final ImageView ivRankingAvatar3;
    public final TextView tvTopLevel;
    public final RecyclerView rvLevel;
    public final RecyclerView rvPrize;
    public final ImageView ivActRules;
    public final ProgressBar progressbar;
    public final TextView tvProgress;
    public final ConstraintLayout clActRanking;
    public final ImageView ivActClose;
    public final TextView tvRecord;
    public final ImageView ivTopLast;
    public final ImageView ivTopNext;

    /**
     * Stores each reference as given, without checking it; bind is the path that guarantees none
     * of them is null.
     */
    public VoiceroomDialogRoomActBinding(ConstraintLayout rootView, TextView tvResetTimeDown, ImageView ivRankingAvatar1, ImageView ivRankingAvatar2, ImageView ivRankingAvatar3, TextView tvTopLevel, RecyclerView rvLevel, RecyclerView rvPrize, ImageView ivActRules, ProgressBar progressbar, TextView tvProgress, ConstraintLayout clActRanking, ImageView ivActClose, TextView tvRecord, ImageView ivTopLast, ImageView ivTopNext) {
        this.rootView = rootView;
        this.tvResetTimeDown = tvResetTimeDown;
        this.ivRankingAvatar1 = ivRankingAvatar1;
        this.ivRankingAvatar2 = ivRankingAvatar2;
        this.ivRankingAvatar3 = ivRankingAvatar3;
        this.tvTopLevel = tvTopLevel;
        this.rvLevel = rvLevel;
        this.rvPrize = rvPrize;
        this.ivActRules = ivActRules;
        this.progressbar = progressbar;
        this.tvProgress = tvProgress;
        this.clActRanking = clActRanking;
        this.ivActClose = ivActClose;
        this.tvRecord = tvRecord;
        this.ivTopLast = ivTopLast;
        this.ivTopNext = ivTopNext;
    }

    /**
     * Returns the same root given to the constructor, typed as ConstraintLayout so callers need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly.
     */
    public static VoiceroomDialogRoomActBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself, while a non-null parent
        // is still used to build the root's layout parameters; attaching is left to the explicit
        // addView below, so both paths end in the same bind call.
        View root = inflater.inflate(R.layout.voiceroom_dialog_room_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the ConstraintLayout root of this layout: every child id must
     * resolve beneath it, and the final cast fails with ClassCastException for any other root
     * type.
     */
    public static VoiceroomDialogRoomActBinding bind(View rootView) {
        int id;
        // Each lookup first records its id in id, so breaking out of this labeled block leaves id
        // on the first view that was absent; for example, if rv_level is missing, the five earlier
        // lookups succeed and id equals R.id.rv_level when the throw below runs.
        missingId: {
            id = R.id.tv_reset_time_down;
            // findChildViewById searches rootView's descendants and returns null when no view
            // carries the id; a view of a different class under this id would instead fail at this
            // assignment with ClassCastException.
            TextView tvResetTimeDown = ViewBindings.findChildViewById(rootView, id);
            if (tvResetTimeDown == null) {
                break missingId;
            }
            id = R.id.iv_ranking_avatar1;
            ImageView ivRankingAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingAvatar1 == null) {
                break missingId;
            }
            id = R.id.iv_ranking_avatar2;
            ImageView ivRankingAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingAvatar2 == null) {
                break missingId;
            }
            id = R.id.iv_ranking_avatar3;
            ImageView ivRankingAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingAvatar3 == null) {
                break missingId;
            }
            id = R.id.tv_top_level;
            TextView tvTopLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLevel == null) {
                break missingId;
            }
            id = R.id.rv_level;
            RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
            if (rvLevel == null) {
                break missingId;
            }
            id = R.id.rv_prize;
            RecyclerView rvPrize = ViewBindings.findChildViewById(rootView, id);
            if (rvPrize == null) {
                break missingId;
            }
            id = R.id.iv_act_rules;
            ImageView ivActRules = ViewBindings.findChildViewById(rootView, id);
            if (ivActRules == null) {
                break missingId;
            }
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }
            id = R.id.cl_act_ranking;
            ConstraintLayout clActRanking = ViewBindings.findChildViewById(rootView, id);
            if (clActRanking == null) {
                break missingId;
            }
            id = R.id.iv_act_close;
            ImageView ivActClose = ViewBindings.findChildViewById(rootView, id);
            if (ivActClose == null) {
                break missingId;
            }
            id = R.id.tv_record;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }
            id = R.id.iv_top_last;
            ImageView ivTopLast = ViewBindings.findChildViewById(rootView, id);
            if (ivTopLast == null) {
                break missingId;
            }
            id = R.id.iv_top_next;
            ImageView ivTopNext = ViewBindings.findChildViewById(rootView, id);
            if (ivTopNext == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups returned non-null views.
            return new VoiceroomDialogRoomActBinding((ConstraintLayout) rootView, tvResetTimeDown, ivRankingAvatar1, ivRankingAvatar2, ivRankingAvatar3, tvTopLevel, rvLevel, rvPrize, ivActRules, progressbar, tvProgress, clActRanking, ivActClose, tvRecord, ivTopLast, ivTopNext);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message
        // names the layout id; the local String shares its spelling with the block label, which
        // Java keeps in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is treated as a fatal mismatch with the layout rather than left as a null
        // field, so callers can use every field without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
