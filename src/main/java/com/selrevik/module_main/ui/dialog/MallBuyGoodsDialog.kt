/*
 * Shows a bottom-anchored purchase sheet for one store item passed in the arguments. It lists that
 * item's prices in a grid and offers a buy action. initData reads the MallBean, fills the preview
 * and price texts and sets up the grid. It then wires the click handlers and the MallBuyViewModel
 * observers before asking for the wallet. A buy click sends the adapter's selected price id to
 * buyMall, and the view model's buying, paymentRequired, buyResponse and purchaseSuccess streams
 * then drive the loading dialog, the charge dialogs, an EventBus post and dismissal.
 */
package com.selrevik.module_main.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.setClickListener
import com.example.common.widget.AvatarView
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.ui.adapter.MallBuyGoodsSkuAdapter
import com.selrevik.module_main.ui.viewmodel.MallBuyViewModel
import app.binding2.AvatarListBinding
import androidx.viewbinding.ViewBindings

@Route(path = "/module_mine/dialog/bugGoods")
class MallBuyGoodsDialog : BaseDialogFragment<AvatarListBinding>() {
    /**
     * Holds the price list and the current selection; the buy click reads selectedPrice from here,
     * so the selection lives in the adapter, not in the dialog.
     */
    val skuAdapter = MallBuyGoodsSkuAdapter()
    private val viewModel by viewModels<MallBuyViewModel>()
    private val loadingDialog by lazy { BaseLoadingDialog() }

    /**
     * Set once in initData from the arguments; when absent, every later read falls back to null
     * and the texts, list and preview stay empty.
     */
    var mallBean: MallBean? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The safe cast yields null instead of throwing when the argument is missing or of another
        // type.
        mallBean = arguments?.getSerializable("mallBean") as? MallBean
        activity?.window?.decorView?.let { decorView ->
            val contentView: ViewGroup = decorView.findViewById(android.R.id.content)
        }

        val effectStoreType = mallBean?.effectStoreType
        // Only "AVATAR_FRAME" items render the current user's avatar and nickname inside the
        // item's frame and show badgeImage; every other type shows its thumbnail in frameImage,
        // calls updateContent with its defaults and hides badgeImage.
        if (effectStoreType == "AVATAR_FRAME") {
            binding.frameImage.loadImage(null)
            binding.avatarView.updateContent(
                avatarUrl = UserBean.getUserBean()?.getAvatar(),
                frameUrl = mallBean?.frameUrl,
                headCustomized = mallBean?.customized,
                nick = UserBean.getUserBean()?.getNickname()
            )
            binding.badgeImage.setGone(false)
        } else{
            binding.frameImage.loadImage(mallBean?.thumbnailUrl)
            binding.avatarView.updateContent()
            binding.badgeImage.setGone(true)
        }
        binding.levelText.text = mallBean?.langName
        // Shows the first price's discountPrice when it is non-null, otherwise that entry's price;
        // for a first entry with discountPrice 80 and price "100" the text reads "80".
        mallBean?.prices?.firstOrNull()?.discountPrice?.let {
            binding.countText.text = "$it"
        } ?: kotlin.run {
            binding.countText.text = mallBean?.prices?.firstOrNull()?.price
        }




        binding.giftList.layoutManager = GridLayoutManager(context, 3)
        // initData can run again on the same RecyclerView, and decorations stack their offsets, so
        // a second one would double the gaps.
        if (binding.giftList.itemDecorationCount == 0) {
            binding.giftList.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    ScreenUtil.dpToPx(5f)
                )
            )
        }
        binding.giftList.adapter = skuAdapter
        skuAdapter.setList(mallBean?.prices)
        // Preselects the first price so buying works without a tap; stays null when prices is null
        // or empty, which makes the buy click do nothing.
        skuAdapter.selectedPrice = mallBean?.prices?.firstOrNull()
        // Redraws every row so the preselected entry shows as selected.
        skuAdapter.notifyDataSetChanged()

        skuAdapter.onItemClickListener = DialogItemClickListener(this, 2)
        // Buys only when a price is selected and it has an id; otherwise the click is ignored.
        binding.nameText.setClickListener {
            skuAdapter.selectedPrice?.id?.let {
                viewModel.buyMall(it)
            }
        }
        // Opens the preview screen with the whole item, only when mallBean is present.
        binding.badgeImage.setClickListener {
            mallBean?.let {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                    .withSerializable("mallBean", it)
                    .navigation()
            }
        }
        // Opens the wallet screen on its first tab and closes this sheet so it does not stay
        // behind it.
        binding.footerView.setClickListener {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_lantaren/activity/wallet").withInt("index", 0).navigation()
            dismissAllowingStateLoss()
        }
        // Shows the gold balance from the wallet that getWallet loads at the end of initData.
        viewModel.wallet.observe(this) {
            binding.timeText.text = it.goldNum
        }
        viewModel.buying.observe(this) {
            // Skips work once the dialog is detached, because childFragmentManager cannot be used
            // then.
            if (isAdded) {
                if (it) {
                    // Shows the loading dialog only when none is already showing, so repeated true
                    // values never stack copies.
                    loadingDialog.dialog?.takeIf { dialog -> dialog.isShowing }
                        ?: loadingDialog.show(childFragmentManager)

                } else {
                    // Dismisses only when it is actually showing, so false before any purchase
                    // does nothing.
                    loadingDialog.dialog?.takeIf { dialog -> dialog.isShowing }?.let {
                        loadingDialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
        viewModel.paymentRequired.observe(this){
            // Only true reacts; users for whom getHasFirstCharge is true get the first_charge
            // dialog, the rest the go_charge dialog.
            if (it == true) {
                if (UserBean.getUserBean()?.getHasFirstCharge() == true){
                    // Skips opening when a matching DialogFragment is already added to the parent
                    // manager; this branch commits synchronously with showNow.
                    if (com.netease.nimlib.m.ScreenHelpers.findFragmentByType(parentFragmentManager, "parentFragmentManager", DialogFragment::class.java)?.isAdded != true) {
                        (AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).showNow(parentFragmentManager, DialogFragment::class.java.name)
                    }
                }else{
                    // Same guard as above, but this branch uses show, which commits
                    // asynchronously.
                    if (com.netease.nimlib.m.ScreenHelpers.findFragmentByType(parentFragmentManager, "parentFragmentManager", DialogFragment::class.java)?.isAdded != true) {
                        (AppRouter.load(
                            "/module_common/dialog/go_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(parentFragmentManager, DialogFragment::class.java.name)
                    }
                }
            }
        }
        // Tags each response with the item's effectStoreType before posting it on the default
        // EventBus, so subscribers can tell what kind of item was bought; null responses are not
        // posted.
        viewModel.buyResponse.observe(this) {
            it?.let { response ->
                response.buyType = mallBean?.effectStoreType
                org.greenrobot.eventbus.EventBus.getDefault().post(response)
            }
        }
        viewModel.purchaseSuccess.observe(this) {
            // Closes the sheet after a successful purchase; false leaves it open so the user can
            // retry.
            if (it) {
                dismissAllowingStateLoss()
            }
        }
        viewModel.getWallet()
    }

    // Looks up every required child view; the first missing one is reported by its resource name.
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): AvatarListBinding {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller
        // attaches the view.
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_mall_buy_goods, group, false)
        // id always holds the view currently being looked up, so when the chain stops it names the
        // failing view.
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            id = R.id.bg_bottom
            val bgBottom = ViewBindings.findChildViewById<View>(view, R.id.bg_bottom)
            if (bgBottom != null) {
                id = R.id.bg_buy_bottom
                val bgBuyBottom = ViewBindings.findChildViewById<View>(view, R.id.bg_buy_bottom)
                if (bgBuyBottom != null) {
                    id = R.id.iv_coin
                    // iv_coin must exist, yet it is not passed into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_coin) != null) {
                        id = R.id.iv_play_effect
                        val ivPlayEffect = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play_effect)
                        if (ivPlayEffect != null) {
                            id = R.id.iv_thumb
                            val ivThumb = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_thumb)
                            if (ivThumb != null) {
                                id = R.id.iv_wallet_icon
                                // iv_wallet_icon is likewise required but not kept.
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_wallet_icon) != null) {
                                    id = R.id.rv_sku
                                    val rvSku = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_sku)
                                    if (rvSku != null) {
                                        id = R.id.tv_buy
                                        val tvBuy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_buy)
                                        if (tvBuy != null) {
                                            id = R.id.tv_name
                                            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                                            if (tvName != null) {
                                                id = R.id.tv_prices
                                                val tvPrices = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prices)
                                                if (tvPrices != null) {
                                                    id = R.id.tv_wallet
                                                    val tvWallet = ViewBindings.findChildViewById<TextView>(view, R.id.tv_wallet)
                                                    if (tvWallet != null) {
                                                        id = R.id.wallet_click_view
                                                        val walletClickView = ViewBindings.findChildViewById<View>(view, R.id.wallet_click_view)
                                                        if (walletClickView != null) {
                                                            // The root must be a ConstraintLayout, or this cast
                                                            // throws ClassCastException.
                                                            return AvatarListBinding(
                                                                view as ConstraintLayout, avatarView, bgBottom,
                                                                bgBuyBottom, ivPlayEffect, ivThumb, rvSku, tvBuy,
                                                                tvName, tvPrices, tvWallet, walletClickView
                                                            )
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
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A touch outside the sheet closes it.
     */
    override fun isCancelableOnTouchOutside() = true

    /**
     * Anchors the sheet to the bottom of the screen.
     */
    override fun getGravity() = android.view.Gravity.BOTTOM


    /**
     * Splits spacing horizontally so every column gets the same total inset and the outer edges
     * get none; vertical offsets are left at zero. With spanCount 3 and spacing 6, column 0 gets
     * left 0 and right 4, column 1 gets left 2 and right 2, and column 2 gets left 4 and right 0,
     * so each column loses 4 px.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // A view that is not bound to an adapter position, for example one being removed,
            // keeps zero offsets.
            if (position == RecyclerView.NO_POSITION) return

            // Column comes from the adapter position, so it holds only while every item spans a
            // single cell.
            val column = position % spanCount
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - spacing * (column + 1) / spanCount
        }
    }

    companion object

}
