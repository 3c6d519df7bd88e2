/*
 * Shows the gold coin recharge screen: a three-column grid of price items, a banner strip and the
 * current gold balance, fed by LiveData from a fragment-scoped view model and an activity-shared
 * wallet view model. initViews builds the grid and banner, initListeners wires item and banner
 * clicks, and loadData starts the price, banner and audit requests and subscribes to their
 * results. On the Google channel, an arriving pay order opens a recharge dialog whose PayCallback
 * reports back, and a completed purchase launches an order task and shows an order status dialog.
 * The banner container appears only when a stored preference flag and a non-empty banner list both
 * allow it, and a first-charge EventBus event refreshes the price grid.
 */
package com.lantaren.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.camera.camera2.internal.abaluour_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ThreadUtils
import com.example.common.basemvvm.AppRouter
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.example.common.utils.TouchListenerUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.appendAmpersand
import com.example.common.utils.appendPackageName
import com.example.common.utils.launch.GoogleOrderTask
import com.example.common.view.dialog.PayCallback
import com.example.common.view.dialog.RechargeDialog
import com.example.module_net.response.PriceListBean
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.RechargePriceAdapter
import com.lantaren.ui.adapter.LantaRenBannerBinder
import com.lantaren.ui.viewmodel.LantaRenWalletFragmentViewModel
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.utils.LantaRenFlags
import app.device.DeviceInfo2 as DeviceInfo
import app.device.PreferenceStore
import app.lantaren.binding.LantaRenWallFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 金币充值
 */

@Route(path = "/module_voice/fragment/LantaRenWalletFragment")
class LantaRenWalletFragment : BaseFragment<ViewBinding>(), View.OnClickListener {

    val walletFragmentViewModel: LantaRenWalletFragmentViewModel by viewModels()
    /**
     * Shared with the host activity, so the gold balance shown here is the same LiveData other
     * screens of that activity observe.
     */
    val walletViewModel: LantaRenWalletViewModel by activityViewModels()
    /**
     * Together with bannerEntryVisible this gates the banner container; both start false, so the
     * banner stays hidden until the flag and a non-empty list have both arrived.
     */
    private var hasBanners: Boolean = false
    private var bannerEntryVisible: Boolean = false
    /**
     * Read when a pay order arrives to get the product id for the recharge dialog; if this item or
     * its iapProductId is null, no dialog opens.
     */
    var selectedPriceItem: PriceListBean? = null
    private var pendingOrderId: String? = null

    /**
     * Valid only after inflateBinding has run, because the base binding is cast to the concrete
     * type inflated there.
     */
    private val walletBinding: LantaRenWallFragmentBinding
        get() = binding as LantaRenWallFragmentBinding

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return LantaRenWallFragmentBinding.inflate(inflater)
    }

    val rechargePriceAdapter = RechargePriceAdapter()
    val bannerAdapter = LantaRenBannerBinder()

    override fun isWalletFragment(): Boolean = true

    override fun initViews() {
        // The span count of 3 here must match the 3 given to GridSpacingItemDecoration, or the
        // column math there would place gaps wrongly.
        walletBinding.topUpList.layoutManager = GridLayoutManager(activity, 3)
        walletBinding.topUpList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtil.dpToPx(12f),
                true
            )
        )
        walletBinding.topUpList.adapter = rechargePriceAdapter
        walletBinding.bannerBinding.banner.apply {
            addBannerLifecycleObserver(viewLifecycleOwner)
            setAdapter(bannerAdapter)
            setIndicator(walletBinding.bannerBinding.indicator, false)
        }
        TouchListenerUtils.setupTouchListener(walletBinding.bannerBinding.banner)
        // Starts hidden, the same state updateBannerVisibility gives when either flag is false.
        ViewUtils.setGone(walletBinding.bannerBinding.bannerContainer, false)
        LantaRenFlags.enabled.observe(viewLifecycleOwner) {
            bannerEntryVisible = it
            updateBannerVisibility()
        }
        // postValue delivers on the main thread later, so the observer above receives the stored
        // flag (default true) after initViews returns.
        LantaRenFlags.enabled.postValue(
            PreferenceStore.get(
                "wallet_gold_seller_entry_visible",
                true
            )
        )
    }

    override fun initListeners() {
        walletBinding.bannerBinding.banner.setOnBannerListener(WalletClickListener(this))
        rechargePriceAdapter.setOnItemClickListener(WalletClickListener(this))
        // Opens the first-charge dialog through the router unless a DialogFragment found in
        // childFragmentManager is already added, which keeps repeated taps from stacking dialogs.
        rechargePriceAdapter.onItemClick = {
            val fragment = ScreenHelpers.findFragmentByType(childFragmentManager, "childFragmentManager", DialogFragment::class.java)
            if (fragment == null || !fragment.isAdded) {
                (AppRouter.load(
                    "/module_common/dialog/first_charge",
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                ) as DialogFragment).showNow(childFragmentManager, DialogFragment::class.java.name)
            }
        }
    }

    override fun loadData() {
        walletViewModel.wallet.observe(this) {
            walletBinding.goldText.text = it?.goldNum
        }

        walletFragmentViewModel.checkAuditVersion()
        walletFragmentViewModel.getRechargePriceList()
        walletFragmentViewModel.getWalletBannerInfo()
        walletFragmentViewModel.sellerList.observe(this) {
            hasBanners = !it.isNullOrEmpty()
            updateBannerVisibility()
            if (!it.isNullOrEmpty()) {
                walletBinding.bannerBinding.banner.setDatas(it)
            }

        }
        walletFragmentViewModel.goldPriceList.observe(this) {
            rechargePriceAdapter.setNewData(it)
        }

        // Each non-null order is logged, then handled only when the channel is android_google;
        // other channels just get onEnabledChanged(false).
        walletFragmentViewModel.payOrder.observe(this) { it ->
            onEnabledChanged(false)
            if (DeviceInfo.channelName == "android_google") {
                it?.run {
                    walletViewModel.submitWalletAction(
                        "PAGE_CLICK",
                        "createPayOrderResponse",
                        JSON.toJSONString(it)
                    )
                    // LiveData replays its latest value to new observers, so clearing it stops the
                    // same order from reopening the recharge dialog; the null delivered back is
                    // skipped by it?.run.
                    walletFragmentViewModel.payOrder.value = null
                    val exInfo = "From=Wallet".appendPackageName().appendAmpersand()
                    selectedPriceItem?.iapProductId?.let { productId ->
                        RechargeDialog.showRechargeDialog(productId, exInfo, payCallback)
                        walletViewModel.submitWalletAction(
                            "PAGE_CLICK",
                            "startGooglePay",
                            ""
                        )
                    }
                }
            }
        }

    }

    private val payCallback = object : PayCallback {
        override fun onPayCancelled() {
            // Cancel, error and failure each post a PayResultTask with its own code to the UI
            // thread, because the callback may arrive off the main thread.
            ThreadUtils.runOnUiThread(PayResultTask(this@LantaRenWalletFragment, 0))
        }

        override fun onPurchased(purchase: Purchase) {
            walletViewModel.submitWalletAction(
                "PAGE_CLICK",
                "GooglePayCallback",
                purchase.purchaseState.toString()
            )
            // 1: purchased
            if (purchase.purchaseState == 1 && isAdded && activity != null) {
                // Runs only for purchaseState 1 while the fragment is attached, since
                // requireActivity and parentFragmentManager would throw when detached.
                GoogleOrderTask(purchase).onLaunch(requireActivity())
                // 展示充值结果弹框
                pendingOrderId = purchase.orderId
                val fragmentManager = parentFragmentManager
                val orderId = pendingOrderId
                val tag = "PayOrderStatusDialog"
                // If a dialog with this tag exists and is added, nothing new is shown; if it
                // exists but is not added, or none exists, a fresh status dialog for orderId is
                // created and shown.
                fragmentManager.findFragmentByTag(tag)?.let { fragment ->
                    if (!fragment.isAdded) {
                        (AppRouter.loadWithString(
                            "/module_common/dialog/pay_order_state",
                            "orderId",
                            orderId,
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(fragmentManager, tag)
                    }
                } ?: (AppRouter.loadWithString(
                    "/module_common/dialog/pay_order_state",
                    "orderId",
                    orderId,
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                ) as DialogFragment).show(fragmentManager, tag)
            }
        }

        override fun onPayFailed() {
            ThreadUtils.runOnUiThread(PayResultTask(this@LantaRenWalletFragment, 2))
        }

        override fun onPayError() {
            ThreadUtils.runOnUiThread(PayResultTask(this@LantaRenWalletFragment, 1))
        }

    }

    override fun onClick(v: View) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiverEvent(event: PayStateEven) {
        // Only first-charge events refresh the grid; other pay state events are ignored.
        if (event.chargeBean != null && event.chargeBean!!.isFirstCharge) {
            onEnabledChanged(false);
            rechargePriceAdapter.notifyDataSetChanged()
        }
    }


    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {
        /**
         * Spreads the gap so every cell keeps equal width. With spanCount 3, spacing 12 and
         * includeEdge true: column 0 gets left 12, right 4; column 1 gets 8 and 8; column 2 gets 4
         * and 12, giving 12 at both outer edges and 4+8 or 8+4 between cells.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The returned position decides both the column and whether the item is in the first
            // row.
            val position = abaluour_2.abvzhyku(parent, "parent", state, "state", view)
            val column = position % spanCount

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                // Only the first row gets a top gap; each row's bottom spacing separates it from
                // the next.
                outRect.top = if (position < spanCount) spacing else 0
                outRect.bottom = spacing
            } else {
                // Without edges, spacing 12 gives column 0 left 0 and right 8, column 1 left 4 and
                // right 4, column 2 left 8 and right 0, so only inner gaps of 12 remain.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Here rows after the first get a top gap instead of each row getting a bottom
                // one, so nothing is added above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing
                } else {
                    outRect.top = 0
                }
                outRect.bottom = 0
            }
        }
    }

    /**
     * Shows the container only when banners exist and the preference flag allows the entry; either
     * observer calls this, so the order in which the two values arrive does not matter.
     */
    private fun updateBannerVisibility() {
        ViewUtils.setGone(walletBinding.bannerBinding.bannerContainer, hasBanners && bannerEntryVisible)
    }
}
