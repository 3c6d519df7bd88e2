/*
 * Holds the views of the redeem send-goods bottom dialog as final fields: the root
 * ConstraintLayout plus sixteen children. The children cover backgrounds, several images, two
 * SVGAImageView2 views, a GradientTextView and a set of labels. There is no inflate or bind here,
 * so the constructor is the only way in. The caller must find every view and pass them in matching
 * order; nothing checks for null or for the root type.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.SVGAImageView2;

public final class ModuleMineDialogRedeemSendGoodsBottomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bgBottom;
    public final View bgBuyBottom;
    public final ImageView ivAvatar;
    public final ImageView ivPlayEffect;
    public final ImageView ivThumb;
    /**
     * Typed SVGAImageView2, like svgaAvatarFrame, rather than ImageView, so it exposes that
     * widget's API.
     */
    public final SVGAImageView2 ivUserAvatar;
    public final GradientTextView moduleMineGradienttextview;
    public final ImageView moduleMineImageview4;
    public final TextView moduleMineTextview5;
    public final View moduleMineView5;
    public final SVGAImageView2 svgaAvatarFrame;
    public final TextView tvBuy;
    public final TextView tvDays;
    public final TextView tvPrices;
    public final TextView tvSend;
    public final TextView tvUserId;

    /**
     * Parameters are positional and many share a type: six TextViews, four ImageViews, three Views
     * and two SVGAImageView2s. Swapped arguments compile without error, so keep the call order
     * aligned with the field assignments.
     */
    public ModuleMineDialogRedeemSendGoodsBottomBinding(ConstraintLayout rootView, View bgBottom, View bgBuyBottom, ImageView ivAvatar, ImageView ivPlayEffect, ImageView ivThumb, SVGAImageView2 ivUserAvatar, GradientTextView moduleMineGradienttextview, ImageView moduleMineImageview4, TextView moduleMineTextview5, View moduleMineView5, SVGAImageView2 svgaAvatarFrame, TextView tvBuy, TextView tvDays, TextView tvPrices, TextView tvSend, TextView tvUserId) {
        this.rootView = rootView;
        this.bgBottom = bgBottom;
        this.bgBuyBottom = bgBuyBottom;
        this.ivAvatar = ivAvatar;
        this.ivPlayEffect = ivPlayEffect;
        this.ivThumb = ivThumb;
        this.ivUserAvatar = ivUserAvatar;
        this.moduleMineGradienttextview = moduleMineGradienttextview;
        this.moduleMineImageview4 = moduleMineImageview4;
        this.moduleMineTextview5 = moduleMineTextview5;
        this.moduleMineView5 = moduleMineView5;
        this.svgaAvatarFrame = svgaAvatarFrame;
        this.tvBuy = tvBuy;
        this.tvDays = tvDays;
        this.tvPrices = tvPrices;
        this.tvSend = tvSend;
        this.tvUserId = tvUserId;
    }

    /**
     * Returns the same ConstraintLayout passed as the constructor's first argument.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
