/*
 * Inflates the wallet fragment layout and checks its views, throwing as soon as one required id is
 * missing. Eight top-level views are looked up from the root in a fixed order, each with its own
 * null check. Then the wallet_banner view is found, and its indicator and banner are looked up
 * inside it to build the nested ActivityChatSearchBinding. Only the root, the top background, the
 * top-up list, the gold text and that nested binding are kept; the rest are checked for presence
 * and then dropped.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ActivityChatSearchBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.StatusBarView;
import com.lantaren.widgets.LockParentInterceptConstraintLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import androidx.viewbinding.ViewBindings;

public final class LantaRenWallFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View background;

    public final RecyclerView topUpList;

    public final TextView goldText;

    public final ActivityChatSearchBinding bannerBinding;

    /**
     * Parameter names differ from the fields: bgTop becomes background, rvList becomes topUpList,
     * tvGold becomes goldText and includeHeader becomes bannerBinding.
     */
    public LantaRenWallFragmentBinding(ConstraintLayout root, View bgTop, RecyclerView rvList, TextView tvGold, ActivityChatSearchBinding includeHeader) {
        this.root = root;
        this.background = bgTop;
        this.topUpList = rvList;
        this.goldText = tvGold;
        this.bannerBinding = includeHeader;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToParent false. The root's layout_ attributes are not
     * turned into LayoutParams, and the caller must attach the view.
     */
    public static LantaRenWallFragmentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.lantaren_fragment_wall, null, false);

        // Checks run top to bottom and the first null throws, so when several views are missing
        // the message names only the earliest one in this order.
        View bgTop = ViewBindings.findChildViewById(root, R.id.bg_top);
        if (bgTop == null) {
            String missingId = root.getResources().getResourceName(R.id.bg_top);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // goldSellerGroup, ivGold, statusBar, rechargeTip and walletTipText are required but not
        // stored in the binding. Removing any of them from the layout still makes inflate throw.
        Group goldSellerGroup = ViewBindings.findChildViewById(root, R.id.goldSellerGroup);
        if (goldSellerGroup == null) {
            String missingId = root.getResources().getResourceName(R.id.goldSellerGroup);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView ivGold = ViewBindings.findChildViewById(root, R.id.iv_voice_room_wallet_gold);
        if (ivGold == null) {
            String missingId = root.getResources().getResourceName(R.id.iv_voice_room_wallet_gold);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RecyclerView rvList = ViewBindings.findChildViewById(root, R.id.rv_voice_room_wallet_top_up_list);
        if (rvList == null) {
            String missingId = root.getResources().getResourceName(R.id.rv_voice_room_wallet_top_up_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        StatusBarView statusBar = ViewBindings.findChildViewById(root, R.id.sbv_voice_room_wallet_bar);
        if (statusBar == null){
            String missingId = root.getResources().getResourceName(R.id.sbv_voice_room_wallet_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView rechargeTip = ViewBindings.findChildViewById(root, R.id.tv_voice_room_recharge_tip);
        if (rechargeTip == null){
            String missingId = root.getResources().getResourceName(R.id.tv_voice_room_recharge_tip);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvGold = ViewBindings.findChildViewById(root, R.id.tv_voice_room_wallet_gold);
        if (tvGold == null){
            String missingId = root.getResources().getResourceName(R.id.tv_voice_room_wallet_gold);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView walletTipText = ViewBindings.findChildViewById(root, R.id.tv_voice_room_wallet_tip);
        if (walletTipText == null){
            String missingId = root.getResources().getResourceName(R.id.tv_voice_room_wallet_tip);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This check is inverted. The success path sits inside the if, and a null walletBanner
        // falls through to the throw after the block.
        View walletBanner = ViewBindings.findChildViewById(root, R.id.wallet_banner);
        if (walletBanner != null) {
            // The indicator and banner are searched under walletBanner, not root, so they must be
            // its descendants. A view with the same id elsewhere in the layout would not satisfy
            // this.
            RectangleIndicator indicator = ViewBindings.findChildViewById(walletBanner, R.id.bvp_voice_room_indicator);
            if (indicator == null) {
                String missingId = walletBanner.getResources().getResourceName(R.id.bvp_voice_room_indicator);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            Banner banner = ViewBindings.findChildViewById(walletBanner, R.id.bvp_voice_room_recommend);
            if (banner == null) {
                String missingId = walletBanner.getResources().getResourceName(R.id.bvp_voice_room_recommend);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // walletBanner is cast to LockParentInterceptConstraintLayout, so any other view type
            // at wallet_banner throws ClassCastException.
            ActivityChatSearchBinding walletBannerBind = new ActivityChatSearchBinding(
                    (LockParentInterceptConstraintLayout) walletBanner, indicator, banner, 8);

            // root is cast to ConstraintLayout, which throws the same way if the layout's root is
            // another type.
            return new LantaRenWallFragmentBinding((ConstraintLayout) root, bgTop, rvList, tvGold, walletBannerBind);
        }

        // Reached only when wallet_banner is absent from the layout.
        String missingId = root.getResources().getResourceName(R.id.wallet_banner);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
