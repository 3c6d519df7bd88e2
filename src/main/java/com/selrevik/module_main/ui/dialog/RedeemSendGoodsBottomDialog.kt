/*
 * Shows a bottom dialog that previews a point-mall item for another user and, on confirm, asks the
 * server to exchange it as a gift to that user. bindData reads the receiver, item, price and
 * button texts from the fragment arguments, fills the views, and wires the two buttons.
 * getViewBinding inflates the layout and builds the binding by hand, failing fast when a required
 * child view is absent. bindData works entirely through that binding, so it relies on
 * getViewBinding having produced it first.
 */
package com.selrevik.module_main.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage
import com.example.common.view.videoPhotoView.onClick
import com.example.common.widget.GradientTextView
import com.example.common.widget.SVGAImageView2
import com.net.retrofit.bean.MallBean
import com.net.retrofit.bean.Price
import com.net.retrofit.http.RetrofitManager2
import databinding.ModuleMineDialogRedeemSendGoodsBottomBinding
import kotlin.reflect.AppHelpers
import calratro.PointMallExchangeItemExchangeParams
import androidx.viewbinding.ViewBindings

class RedeemSendGoodsBottomDialog : BaseDialogFragment<ModuleMineDialogRedeemSendGoodsBottomBinding>() {

    /**
     * Every argument is optional; a missing key just yields null, so the dialog still opens with
     * the corresponding view left blank or cleared.
     */
    override fun bindData() {
        val userId = arguments?.getString("user_id")
        val userName = arguments?.getString("user_name")
        val userAvatar = arguments?.getString("user_avatar")
        val cuteId = arguments?.getString("cute_id")
        val mallBean = arguments?.getSerializable("mall_bean") as? MallBean
        val selectedPrice = arguments?.getSerializable("selected_price") as? Price
        val cancelText = arguments?.getString("cancel_text")
        val confirmText = arguments?.getString("confirm_text")
        // The layout's own button labels stay unless the caller supplies replacements; tvBuy acts
        // as the cancel button and tvSend as the confirm button.
        cancelText?.let {
            binding.tvBuy.text = it
        }
        confirmText?.let {
            binding.tvSend.text = it
        }
        binding.ivUserAvatar.loadImage(userAvatar)
        binding.moduleMineTextview5.text = userName
        // A non-empty cute_id takes precedence, e.g. cute_id "8899" with user_id "123" shows
        // "ID:8899", while an empty cute_id shows "ID:123".
        binding.tvUserId.text = if (cuteId.isNullOrEmpty()) "ID:$userId" else "ID:$cuteId"
        // For avatar frames the preview is the receiver's own avatar in a circle with the SVGA
        // frame over it, so ivAvatar is cleared; other items show their thumbnail and clear both
        // effect views so nothing stale remains.
        if (mallBean?.effectStoreType == "AVATAR_FRAME") {
            binding.ivAvatar.loadImage(null)
            binding.ivPlayEffect.loadCircleImageWithDefault(userAvatar)
            binding.svgaAvatarFrame.loadUrl(mallBean?.effectUrl)
            ViewUtils.setVisible(binding.moduleMineImageview4, false)
        } else {
            binding.ivAvatar.loadImage(mallBean?.thumbnailUrl)
            binding.ivPlayEffect.loadImage(null)
            binding.svgaAvatarFrame.loadUrl(null)
            ViewUtils.setVisible(binding.moduleMineImageview4, false)
        }
        // Falls back to resourceName only when langName is null; an empty langName is still shown
        // as is.
        binding.moduleMineGradienttextview.text = mallBean?.langName ?: mallBean?.resourceName
        val gold = mallBean?.effectStoreType == "GOLD"
        // INVISIBLE rather than GONE keeps the thumb and day count occupying their space, so the
        // layout does not shift for GOLD items.
        val goneState = if (gold) View.INVISIBLE else View.VISIBLE
        binding.ivThumb.visibility = goneState
        binding.tvDays.visibility = goneState
        val days = selectedPrice?.day
        // A day value such as "30" is formatted through the string resource; a null or empty value
        // leaves the text blank.
        binding.tvDays.text = if (!days.isNullOrEmpty()) {
            getString(R.string.lantaren_agency_data_member_active_days_count, days)
        } else {
            ""
        }
        // A non-zero discount wins, e.g. discount 80 with price "100" shows "80"; a null or zero
        // discount shows "100", and a null Price shows an empty string.
        binding.tvPrices.text = if ((selectedPrice?.discountPrice ?: 0) != 0) selectedPrice?.discountPrice.toString() else selectedPrice?.price ?: ""
        binding.tvBuy.onClick {
            dismissAllowingStateLoss()
        }
        binding.tvSend.onClick {
            // The request is sent only when both the item id and the receiver id parse as Long;
            // otherwise the tap does nothing. A non-numeric day gives a null priceDay.
            mallBean?.id?.toLongOrNull()?.let { packageId ->
                userId?.toLongOrNull()?.let { receiverId ->
                    AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().exchangePointMallItem(
                            PointMallExchangeItemExchangeParams(
                                itemId = packageId,
                                exchangeType = "GIFT",
                                priceDay = selectedPrice?.day?.toIntOrNull(),
                                targetUserId = receiverId
                            )
                        ),
                        {
                            // On success the toast is shown and the dialog closes;
                            // dismissAllowingStateLoss avoids the IllegalStateException a plain
                            // dismiss throws once the fragment state has been saved.
                            AppHelpers.showToast(R.string.mod_mine_redeem_success)
                            dismissAllowingStateLoss()
                        }, null, null, true,
                        binding.tvSend, 38
                    )
                }
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): ModuleMineDialogRedeemSendGoodsBottomBinding {
        // attachToRoot is false, so the view is returned unattached and the dialog host adds it to
        // the container.
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_redeem_send_goods_bottom, group, false)
        // id always holds the id being looked up, so when the chain stops it names exactly the
        // view that was missing.
        var id = R.id.bg_bottom
        // Each required child view is looked up in turn; the first missing one is reported below
        run {
            // return@run leaves only the run block, skipping every later lookup and falling
            // through to the throw below.
            val bgBottom = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            id = R.id.bg_buy_bottom
            val bgBuyBottom = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            id = R.id.iv_avatar
            val ivAvatar = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_coin
            // Some views are looked up only to confirm they exist; their results are not passed to
            // the binding constructor.
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_play_effect
            val ivPlayEffect = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_thumb
            val ivThumb = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_user_avatar
            val ivUserAvatar = ViewBindings.findChildViewById(view, id) as SVGAImageView2? ?: return@run
            id = R.id.iv_warning
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.module_mineGradienttextview
            val moduleMineGradienttextview = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@run
            id = R.id.module_mineImageview4
            val moduleMineImageview4 = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.module_mineTextview4
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.module_mineTextview5
            val moduleMineTextview5 = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.module_mineView5
            val moduleMineView5 = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            id = R.id.svga_avatar_frame
            val svgaAvatarFrame = ViewBindings.findChildViewById(view, id) as SVGAImageView2? ?: return@run
            id = R.id.tv_buy
            val tvBuy = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_confirm
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_days
            val tvDays = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_prices
            val tvPrices = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_send
            val tvSend = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_user_id
            val tvUserId = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            // Because run is inline, this return exits getViewBinding itself, so the throw below
            // is reached only after a failed lookup; a root that is not a ConstraintLayout fails
            // the cast instead.
            return ModuleMineDialogRedeemSendGoodsBottomBinding(
                view as ConstraintLayout,
                bgBottom, bgBuyBottom, ivAvatar, ivPlayEffect, ivThumb,
                ivUserAvatar, moduleMineGradienttextview, moduleMineImageview4, moduleMineTextview5, moduleMineView5,
                svgaAvatarFrame, tvBuy, tvDays, tvPrices, tvSend,
                tvUserId
            )
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 是否可以点击区域外取消
     */
    override fun isCancelableOnTouchOutside(): Boolean? = true

    /**
     * A fixed 80, independent of the item, price or texts shown.
     */
    override fun getDialogHeight(): Int {
        return 80
    }

    companion object {
    }
}
