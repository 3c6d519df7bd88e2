/*
 * Bottom dialog for redeeming one point-mall item: it renders the MallBean passed under
 * "mallBean", lets the user pick a price option in a three-column grid, and posts an exchange
 * request for the chosen option. initData reads the argument and renders it first, then wires the
 * click handlers and MallBuyViewModel observers, and only then asks for the wallet balance and a
 * fresh copy of the item. When the fresh item arrives it replaces mallBean and refreshViews runs
 * again. The buy click reads the shared mallBean and skuAdapter.selectedPrice at click time.
 */
package com.selrevik.module_main.ui.dialog

import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest as launchRequest
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage
import com.example.common.view.videoPhotoView.setOnClick
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.MallBean
import com.net.retrofit.bean.Price
import com.net.retrofit.http.RetrofitManager2
import com.selrevik.module_main.ui.adapter.MallBuyGoodsSkuAdapter
import com.selrevik.module_main.ui.viewmodel.MallBuyViewModel
import databinding.ModuleMineDialogRedeemBuyGoodsBinding
import org.greenrobot.eventbus.EventBus
import calratro.PointMallExchangeItemExchangeParams

/**
 * ARouter builds this dialog from this path; callers supply the item as a serializable "mallBean"
 * argument.
 */
@Route(path = "/module_mine/dialog/redeemBuyGoods")
class RedeemBuyGoodsDialog : BaseDialogFragment<ModuleMineDialogRedeemBuyGoodsBinding>() {
    private val mallViewModel: MallBuyViewModel by viewModels()
    
    var mallBean: MallBean? = null
    
    val skuAdapter = MallBuyGoodsSkuAdapter()
    
    /**
     * Wallet balance as a number, set by the pointWallet observer.
     */
    var coinPrice: Long? = null
    
    /**
     * Created on first use by the buying observer and reused for every later show and dismiss.
     */
    private val loadingDialog by lazy {
        BaseLoadingDialog()
    }

    override fun isCancelableOutside(): Boolean = true

    override fun getDialogHeight(): Int  = 80

    companion object {}

    override fun initData() {
        // The safe cast gives null when the argument is missing or of another type, and
        // refreshViews then fills the views from null values.
        mallBean = arguments?.getSerializable("mallBean") as? MallBean
        refreshViews()

        skuAdapter.onItemClickListener = DialogItemClickListener(this, 3)

        binding.tvBuy.setOnClick {
            if (mallBean != null) {
                // The click does nothing unless the id parses as a Long; priceDay is null when no
                // option is selected or its day is not numeric.
                val id = mallBean?.id?.toLongOrNull() ?: return@setOnClick
                val params = PointMallExchangeItemExchangeParams(
                    itemId = id,
                    exchangeType = "SELF",
                    priceDay = skuAdapter.selectedPrice?.day?.toIntOrNull()
                )
                launchRequest(
                    request = RetrofitManager2.getApiService().exchangePointMallItem(params),
                    onSuccess = {
                        showToast(R.string.mod_mine_redeem_success)
                        dismissAllowingStateLoss()
                    },
                    showLoading = true,
                    view = binding.tvBuy
                )
            }
        }
        binding.ivPlayEffect.setOnClick {
            if (mallBean != null) {
                // The null check just above guards the !!, and the preview screen gets the same
                // bean under the same key.
                ARouter.getInstance().build("/module_mine/activity/resourcePreview")
                    .withSerializable("mallBean", mallBean!!)
                    .navigation()
            }
        }
        binding.walletClickView.setOnClick {
            ARouter.getInstance().build("/module_mine/activity/task_center").navigation()
            dismissAllowingStateLoss()
        }

        binding.tvSend.setOnClickListener(DialogButtonClickListener(this, 3))

        // A fresh item from the server replaces the argument copy, and re-rendering resets the
        // selection to its first price.
        mallViewModel.pointExchangeItem.observe(this) {
            if (it != null) {
                mallBean = it
                refreshViews()
            }
        }

        mallViewModel.pointWallet.observe(this) {
            // 更新钱包余额
            binding.tvWallet.text = it?.currentPoint ?: "0"
            // The label shows the raw text, but the number is null when that text is missing or
            // not a whole number, for example "12.5".
            coinPrice = it?.currentPoint?.toLongOrNull()
        }

        mallViewModel.buying.observe(this) { isLoading ->
            if (!isAdded) {
                return@observe
            }

            if (isLoading) {
                // A repeated true emission does not add a second loading dialog while one is
                // already visible.
                if (loadingDialog.dialog == null || !loadingDialog.dialog!!.isShowing) {
                    loadingDialog.show(
                        childFragmentManager
                    )
                }
            } else {
                if (loadingDialog.dialog?.isShowing == true) {
                    loadingDialog.dismissAllowingStateLoss()
                }
            }
        }
        mallViewModel.paymentRequired.observe(this) { required ->
            if (required == true) {
                // The first-charge flag picks between the two recharge dialogs. Both use the same
                // tag, so a new one is added only while no attached fragment holds that tag.
                // showNow commits at once; show commits later.
                if (UserBean.getUserBean()?.getHasFirstCharge() == true) {
                    val fragment = parentFragmentManager.findFragmentByTag(DialogFragment::class.java.name)
                    if (fragment == null || !fragment.isAdded) {
                        (ARouter.getInstance().build("/module_common/dialog/first_charge").navigation() as DialogFragment).showNow(parentFragmentManager, DialogFragment::class.java.name)
                    }
                } else {
                    val fragment = parentFragmentManager.findFragmentByTag(DialogFragment::class.java.name)
                    if (fragment == null || !fragment.isAdded) {
                        (ARouter.getInstance().build("/module_common/dialog/go_charge").navigation() as DialogFragment).show(parentFragmentManager, DialogFragment::class.java.name)
                    }
                }
            }
        }

        mallViewModel.buyResponse.observe(this) {
            if (it != null) {
                // The response is tagged with the item's store type before it goes out on
                // EventBus.
                it.buyType = mallBean?.effectStoreType
                EventBus.getDefault().post(it)
            }
        }
        mallViewModel.purchaseSuccess.observe(this) {
            if (it == true) {
                dismissAllowingStateLoss()
            }
        }

        // 获取钱包余额
        mallViewModel.getPointMallWallet()

        // The refresh request is sent only when the id parses and the store type is non-null;
        // otherwise the argument data stays on screen.
        mallBean?.id?.toLongOrNull()?.let {
            mallBean?.effectStoreType?.let { type ->
                mallViewModel.getPointMallExchangeItem(it, type)
            }
        }

    }

    private fun refreshViews() {
        // Avatar frames show the user's avatar under the SVGA frame with no thumbnail. Other types
        // clear those views and show the thumbnail, and the preview button's flag depends on
        // whether the type is GOLD.
        if (mallBean?.effectStoreType == "AVATAR_FRAME") {
            binding.ivThumb.loadImage(null)
            binding.ivAvatar.loadCircleImageWithDefault(UserBean.getUserBean()?.getAvatar())
            binding.svgaAvatarFrame.loadUrl(mallBean?.svgaUrl)
            ViewUtils.setGone(binding.ivPlayEffect, false)
        } else {
            binding.ivThumb.loadImage(mallBean?.thumbnailUrl)
            binding.ivAvatar.loadImage(null)
            binding.svgaAvatarFrame.loadUrl(null)
            ViewUtils.setGone(binding.ivPlayEffect, mallBean?.effectStoreType != "GOLD")
        }

        binding.tvName.text = mallBean?.langName

        // Layout manager and adapter are set again on every refresh; the count check keeps
        // repeated refreshes from stacking spacing decorations.
        binding.rvSku.layoutManager = GridLayoutManager(context, 3)
        if (binding.rvSku.itemDecorationCount == 0) {
            binding.rvSku.addItemDecoration(SkuSpacingDecoration(3, ScreenUtil.dpToPx(5f)))
        }
        binding.rvSku.adapter = skuAdapter
        skuAdapter.setList(mallBean?.prices)
        // The first price becomes the selection, or null when there are no prices, and the price
        // label follows it.
        skuAdapter.selectedPrice = mallBean?.prices?.firstOrNull()
        skuAdapter.notifyDataSetChanged()
        updatePriceText(skuAdapter.selectedPrice)
        val isGold = mallBean?.effectStoreType == "GOLD"
        // The supportGift flag is read from the bean only for GOLD items; missing values count as
        // true.
        val supportGift = if (isGold) mallBean?.supportGift ?: true else true // 非金币类型或接口未返回时，默认值 true

        // 金币礼物类型接收赠送 按钮根据 supportGift 显示
        // 其他类型都显示
        ViewUtils.setGone(binding.rvSku, !isGold)
        ViewUtils.setGone(binding.tvSend, supportGift)

        val params = binding.tvBuy.layoutParams as ConstraintLayout.LayoutParams
        // Without gifting, a width of 0 with a parent start constraint stretches the buy button
        // across the free space. With gifting, it gets a fixed width and loses that start
        // constraint.
        if (!supportGift) {
            params.width = 0
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = resources.getDimensionPixelSize(R.dimen.sw_29dp)
        } else {
            params.width = resources.getDimensionPixelSize(R.dimen.sw_150dp)
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.marginStart = 0
        }
        // Assigning the params back makes the changed constraints take effect.
        binding.tvBuy.layoutParams = params
    }

    fun updatePriceText(price: Price?) {
        // A nonzero discount wins. Discount 80 with price "100" shows "80"; a discount of null or
        // 0 shows the price, or an empty label when there is no price either.
        val priceText = if ((price?.discountPrice ?: 0) != 0) {
            "${price?.discountPrice}"
        } else {
            price?.price ?: ""
        }
        binding.tvPrices.text = priceText
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ModuleMineDialogRedeemBuyGoodsBinding {
        return ModuleMineDialogRedeemBuyGoodsBinding.inflate(inflater, container, false)
    }

    /**
     * Splits the spacing across columns so every item gives up the same total width.
     */
    class SkuSpacingDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position: Int = parent.getChildAdapterPosition(view)
            // Views with no adapter position keep their current offsets.
            if (position == RecyclerView.NO_POSITION) return

            val column: Int = position % spanCount
            // With spanCount 3 and spacing 15, the columns get left/right of 0/10, 5/5 and 10/0,
            // so each item loses 10 and every gap between neighbours is 15.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
    }
}
