/*
 * Builds and holds the view tree for one fragment layout, exposing its ConstraintLayout root and
 * sixteen children as final fields, among them two Banner views each with a CircleIndicator.
 * inflate creates the tree from the layout resource and passes the root to bind, which looks each
 * child up by id in field order. The binding is built only if all sixteen are found; otherwise an
 * exception names the first missing id. Because lookups run in field order, which id gets reported
 * when several views are missing depends on that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.SVGAImageView2;
import com.lantaren.widgets.LantaRenPlayResourceView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class VoiceroomFragmentFloatingButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBarActRocket;
    public final ConstraintLayout clOutSideGames;
    public final Banner bvpLantaRenGameList;
    public final CircleIndicator ivLantaRenGameList;
    public final ConstraintLayout clRoomActBanner;
    public final Banner bvpRoomActBanner;
    public final CircleIndicator indicatorRoomActBanner;
    public final ImageView ivGameList;
    public final LinearLayout llRoomActRocket;
    public final ConstraintLayout clLuckyBag;
    public final SVGAImageView2 svgaLuckyBagFloat;
    public final TextView tvLuckyBagCount;
    public final TextView tvLuckyBagTimeOut;
    public final NestedScrollView scrollview;
    public final LantaRenPlayResourceView animActRocket;
    public final ImageView ivActRocket;

    /**
     * Stores the root and sixteen children in parameter order with no checks; bind is what ensures
     * each one is non-null and of the declared type.
     */
    public VoiceroomFragmentFloatingButtonBinding(ConstraintLayout rootView, ProgressBar progressBarActRocket, ConstraintLayout clOutSideGames, Banner bvpLantaRenGameList, CircleIndicator ivLantaRenGameList, ConstraintLayout clRoomActBanner, Banner bvpRoomActBanner, CircleIndicator indicatorRoomActBanner, ImageView ivGameList, LinearLayout llRoomActRocket, ConstraintLayout clLuckyBag, SVGAImageView2 svgaLuckyBagFloat, TextView tvLuckyBagCount, TextView tvLuckyBagTimeOut, NestedScrollView scrollview, LantaRenPlayResourceView animActRocket, ImageView ivActRocket) {
        this.rootView = rootView;
        this.progressBarActRocket = progressBarActRocket;
        this.clOutSideGames = clOutSideGames;
        this.bvpLantaRenGameList = bvpLantaRenGameList;
        this.ivLantaRenGameList = ivLantaRenGameList;
        this.clRoomActBanner = clRoomActBanner;
        this.bvpRoomActBanner = bvpRoomActBanner;
        this.indicatorRoomActBanner = indicatorRoomActBanner;
        this.ivGameList = ivGameList;
        this.llRoomActRocket = llRoomActRocket;
        this.clLuckyBag = clLuckyBag;
        this.svgaLuckyBagFloat = svgaLuckyBagFloat;
        this.tvLuckyBagCount = tvLuckyBagCount;
        this.tvLuckyBagTimeOut = tvLuckyBagTimeOut;
        this.scrollview = scrollview;
        this.animActRocket = animActRocket;
        this.ivActRocket = ivActRocket;
    }

    /**
     * Returns the same root that bind cast and stored, typed as ConstraintLayout so callers avoid
     * a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is created without parent layout parameters
     * and left unattached for the caller to place.
     */
    public static VoiceroomFragmentFloatingButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomFragmentFloatingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attaching happens at most once, through addView
        // below; with attachToParent true, a null parent fails at that call.
        View root = inflater.inflate(R.layout.voiceroom_fragment_floating_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of this same layout; a root that is not a ConstraintLayout fails the cast
     * at the end, after all lookups have already run.
     */
    public static VoiceroomFragmentFloatingButtonBinding bind(View rootView) {
        int id;
        // The labeled block gives one shared exit for all sixteen checks. Each step writes its id
        // first, so a break leaves id on the view that was missing; for example, with cl_lucky_bag
        // absent, the first nine lookups succeed, the tenth breaks, and the message names
        // cl_lucky_bag.
        missingId: {
            id = R.id.progress_bar_act_rocket;
            ProgressBar progressBarActRocket = ViewBindings.findChildViewById(rootView, id);
            if (progressBarActRocket == null) {
                break missingId;
            }
            id = R.id.cl_out_side_games;
            ConstraintLayout clOutSideGames = ViewBindings.findChildViewById(rootView, id);
            if (clOutSideGames == null) {
                break missingId;
            }
            id = R.id.bvp_lanta_ren_game_list;
            // A Banner and its CircleIndicator are looked up as separate children; nothing here
            // connects the two views to each other.
            Banner bvpLantaRenGameList = ViewBindings.findChildViewById(rootView, id);
            if (bvpLantaRenGameList == null) {
                break missingId;
            }
            id = R.id.iv_lanta_ren_game_list;
            CircleIndicator ivLantaRenGameList = ViewBindings.findChildViewById(rootView, id);
            if (ivLantaRenGameList == null) {
                break missingId;
            }
            id = R.id.cl_room_act_banner;
            ConstraintLayout clRoomActBanner = ViewBindings.findChildViewById(rootView, id);
            if (clRoomActBanner == null) {
                break missingId;
            }
            id = R.id.bvp_room_act_banner;
            Banner bvpRoomActBanner = ViewBindings.findChildViewById(rootView, id);
            if (bvpRoomActBanner == null) {
                break missingId;
            }
            id = R.id.indicator_room_act_banner;
            CircleIndicator indicatorRoomActBanner = ViewBindings.findChildViewById(rootView, id);
            if (indicatorRoomActBanner == null) {
                break missingId;
            }
            id = R.id.iv_game_list;
            ImageView ivGameList = ViewBindings.findChildViewById(rootView, id);
            if (ivGameList == null) {
                break missingId;
            }
            id = R.id.ll_room_act_rocket;
            LinearLayout llRoomActRocket = ViewBindings.findChildViewById(rootView, id);
            if (llRoomActRocket == null) {
                break missingId;
            }
            id = R.id.cl_lucky_bag;
            ConstraintLayout clLuckyBag = ViewBindings.findChildViewById(rootView, id);
            if (clLuckyBag == null) {
                break missingId;
            }
            id = R.id.svga_lucky_bag_float;
            // Views of project widget classes are resolved the same way; a view of a different
            // class under this id would fail at this assignment with ClassCastException.
            SVGAImageView2 svgaLuckyBagFloat = ViewBindings.findChildViewById(rootView, id);
            if (svgaLuckyBagFloat == null) {
                break missingId;
            }
            id = R.id.tv_lucky_bag_count;
            TextView tvLuckyBagCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLuckyBagCount == null) {
                break missingId;
            }
            id = R.id.tv_lucky_bag_time_out;
            TextView tvLuckyBagTimeOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLuckyBagTimeOut == null) {
                break missingId;
            }
            id = R.id.scrollview;
            // scrollview is one of the children, not the root, so it must sit somewhere beneath
            // rootView for the search to find it.
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }
            id = R.id.anim_act_rocket;
            LantaRenPlayResourceView animActRocket = ViewBindings.findChildViewById(rootView, id);
            if (animActRocket == null) {
                break missingId;
            }
            id = R.id.iv_act_rocket;
            ImageView ivActRocket = ViewBindings.findChildViewById(rootView, id);
            if (ivActRocket == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so no field of the result is null.
            return new VoiceroomFragmentFloatingButtonBinding((ConstraintLayout) rootView, progressBarActRocket, clOutSideGames, bvpLantaRenGameList, ivLantaRenGameList, clRoomActBanner, bvpRoomActBanner, indicatorRoomActBanner, ivGameList, llRoomActRocket, clLuckyBag, svgaLuckyBagFloat, tvLuckyBagCount, tvLuckyBagTimeOut, scrollview, animActRocket, ivActRocket);
        }
        // getResourceName yields the package:type/entry form of the id, so the message shows the
        // layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning a partial binding keeps every field of a built
        // binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
