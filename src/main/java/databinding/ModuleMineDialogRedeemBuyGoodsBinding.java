/*
 * Binds the redeem buy-goods dialog layout: inflate builds the tree from its resource and passes
 * it to bind. bind finds eleven required children one after another and wraps them with the
 * ConstraintLayout root. The fields mix text labels, images, a plain View, an SVGAImageView2
 * avatar frame and a RecyclerView, so a dialog can fill in goods details, attach an adapter and
 * set click handlers from one object. Only the three-argument inflate exists, so callers must pass
 * a parent, or null, and an attach flag explicitly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.SVGAImageView2;

public final class ModuleMineDialogRedeemBuyGoodsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvBuy;
    public final ImageView ivPlayEffect;
    /**
     * Typed as plain View, so only View methods are available through it without a cast.
     */
    public final View walletClickView;
    public final TextView tvSend;
    public final TextView tvWallet;
    public final ImageView ivThumb;
    public final ImageView ivAvatar;
    public final SVGAImageView2 svgaAvatarFrame;
    public final TextView tvName;
    /**
     * The binding only holds the RecyclerView and sets no adapter, so the caller must supply one
     * before any items show.
     */
    public final RecyclerView rvSku;
    public final TextView tvPrices;

    public ModuleMineDialogRedeemBuyGoodsBinding(ConstraintLayout rootView, TextView tvBuy, ImageView ivPlayEffect, View walletClickView, TextView tvSend, TextView tvWallet, ImageView ivThumb, ImageView ivAvatar, SVGAImageView2 svgaAvatarFrame, TextView tvName, RecyclerView rvSku, TextView tvPrices) {
        this.rootView = rootView;
        this.tvBuy = tvBuy;
        this.ivPlayEffect = ivPlayEffect;
        this.walletClickView = walletClickView;
        this.tvSend = tvSend;
        this.tvWallet = tvWallet;
        this.ivThumb = ivThumb;
        this.ivAvatar = ivAvatar;
        this.svgaAvatarFrame = svgaAvatarFrame;
        this.tvName = tvName;
        this.rvSku = rvSku;
        this.tvPrices = tvPrices;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent false the parent may be null; with true it must be non-null, since
     * addView is called on it.
     */
    public static ModuleMineDialogRedeemBuyGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_mine_dialog_redeem_buy_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMineDialogRedeemBuyGoodsBinding bind(View rootView) {
        int id;
        missingId: {
            // The order of these eleven lookups fixes which ID the exception reports: only the
            // first absent one in this sequence, not all of them.
            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }
            id = R.id.iv_play_effect;
            ImageView ivPlayEffect = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayEffect == null) {
                break missingId;
            }
            id = R.id.wallet_click_view;
            View walletClickView = ViewBindings.findChildViewById(rootView, id);
            if (walletClickView == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.tv_wallet;
            TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvWallet == null) {
                break missingId;
            }
            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.svga_avatar_frame;
            // The assignment to an SVGAImageView2 casts the found view, so a view of another class
            // carrying this ID throws ClassCastException here.
            SVGAImageView2 svgaAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (svgaAvatarFrame == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.rv_sku;
            // Same rule for the list: the view with rv_sku must be a RecyclerView or the
            // assignment throws ClassCastException.
            RecyclerView rvSku = ViewBindings.findChildViewById(rootView, id);
            if (rvSku == null) {
                break missingId;
            }
            id = R.id.tv_prices;
            TextView tvPrices = ViewBindings.findChildViewById(rootView, id);
            if (tvPrices == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root cast still requires a
            // ConstraintLayout.
            return new ModuleMineDialogRedeemBuyGoodsBinding((ConstraintLayout) rootView, tvBuy, ivPlayEffect, walletClickView, tvSend, tvWallet, ivThumb, ivAvatar, svgaAvatarFrame, tvName, rvSku, tvPrices);
        }
        // For example, if tv_buy through svga_avatar_frame resolve but tv_name does not, id still
        // holds R.id.tv_name and the message ends with its package:id/tv_name name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
