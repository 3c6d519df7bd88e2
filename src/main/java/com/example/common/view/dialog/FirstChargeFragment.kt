/*
 * Shows first-recharge offers in a horizontal price list and the chosen offer's awards in a
 * three-column grid. initViews builds both adapters, calls onEnabledChanged(true) and requests the
 * reward list. On success it marks the first offer as checked. A price click then moves the check
 * and swaps the gift list, and selectedIndex records which offer is chosen. The bottom button goes
 * to DialogClickListener. purchaseListener is handed on by PayInfoCallback to the recharge dialog.
 * Cancel, failure, error, a failed request and onDestroy all end in onEnabledChanged(false).
 */
package com.example.common.view.dialog

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ThreadUtils
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.launch.GoogleOrderTask
import com.net.retrofit.bean.FirstRechargeResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseFragment
import app.binding.FirstChargeBinding
import com.lantaren.ui.fragment.LantaRenDiamondsFragment.GridSpacingItemDecoration as SpaceItemDecoration
import app.camerautil.ApmUtils

@Route(path = "/module_common/fragment/first_charge")
class FirstChargeFragment : BaseFragment<ViewBinding>() {

    /**
     * This listener is public so that PayInfoCallback can pass it to
     * RechargeDialog.showRechargeDialog.
     */
    val purchaseListener: PayCallback = object : PayCallback {
        override fun onPurchased(purchase: Purchase) {
            // Only a purchase whose purchaseState is 1 starts order handling; any other value is
            // ignored.
            if (purchase.purchaseState == 1) {
                // requireActivity throws when the fragment is detached, so both checks guard the
                // order task and the status dialog.
                if (isAdded && activity != null) {
                    GoogleOrderTask(purchase).onLaunch(requireActivity())
                    orderId = purchase.orderId
                    val fragmentManager = parentFragmentManager
                    val currentOrderId = orderId
                    // The tag lookup keeps a second status dialog from opening while one is
                    // already added.
                    val existing = fragmentManager.findFragmentByTag("PayOrderStatusDialog")
                    if (existing == null || !existing.isAdded) {
                        (AppRouter.loadWithString(
                            "/module_common/dialog/pay_order_state",
                            "orderId",
                            currentOrderId,
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(fragmentManager, "PayOrderStatusDialog")
                    }
                }
            }
        }

        override fun onPayCancelled() {
            // onEnabledChanged is posted to the UI thread whichever thread delivers the callback;
            // the same holds for the two callbacks below.
            ThreadUtils.runOnUiThread { onEnabledChanged(false) }
        }

        override fun onPayFailed() {
            ThreadUtils.runOnUiThread { onEnabledChanged(false) }
        }

        override fun onPayError() {
            ThreadUtils.runOnUiThread { onEnabledChanged(false) }
        }
    }

    var priceAdapter: FirstChargePriceAdapter? = null
    var firstRechargeResponse: FirstRechargeResponse? = null
    var giftAdapter: FirstChargeGiftAdapter? = null
    /**
     * Index into firstRechargeResponse of the checked offer; it starts at 0, matching the first
     * item marked after loading.
     */
    var selectedIndex = 0
    private var orderId: String? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FirstChargeBinding.inflate(inflater)
    }

    override fun initViews() {
        // The price row is 256dp wide, and each item gets a third of it in pixels; at 3x density
        // that is 768px, so 256px per item.
        val width = DisplayUtils.dpToPx(requireContext(), 256f)
        priceAdapter = FirstChargePriceAdapter(width / 3)

        giftAdapter = FirstChargeGiftAdapter()
        (binding as FirstChargeBinding).priceList.setLayoutManager(
            LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        )
        (binding as FirstChargeBinding).priceList.setAdapter(priceAdapter)
        (binding as FirstChargeBinding).giftList.setLayoutManager(GridLayoutManager(getContext(), 3))
        (binding as FirstChargeBinding).giftList.setAdapter(giftAdapter)
        (binding as FirstChargeBinding).giftList.addItemDecoration(SpaceItemDecoration(3, ScreenUtil.dpToPx(12f), true))
        onEnabledChanged(true)
        // The request is registered in disposables; the failure lambda calls
        // onEnabledChanged(false).
        ApmUtils.addTo(
            kotlin.reflect.AppHelpers.subscribeRequest(
                RetrofitManager2.getApiService().firstRechargeReward,
                { apiResponse ->
                    this.firstRechargeResponse = apiResponse?.data as FirstRechargeResponse?
                    this.firstRechargeResponse?.let { it.firstOrNull() }?.isCheckout = true
                    priceAdapter?.setNewData(firstRechargeResponse)
                    giftAdapter?.setNewData(firstRechargeResponse?.getOrNull(selectedIndex)?.awards)
                },
                null,
                { onEnabledChanged(false) },
                true,
                null,
                50
            ),
            disposables
        )
    }

    override fun initListeners() {
        priceAdapter?.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            // Every flag is cleared before one is set, so exactly one offer is checked. Items
            // exist only after a successful load, so firstRechargeResponse is set by then.
            firstRechargeResponse!!.forEach { item -> item.isCheckout = false }
            firstRechargeResponse!!.get(position).isCheckout = true
            priceAdapter!!.setNewData(firstRechargeResponse)
            giftAdapter!!.setNewData(firstRechargeResponse!!.get(position).awards)
            giftAdapter!!.notifyDataSetChanged()
        }
        (binding as FirstChargeBinding).bottomButton.setOnClickListener(DialogClickListener(this, 0))
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Whatever state onEnabledChanged(true) set in initViews is turned off when the fragment
        // is destroyed.
        onEnabledChanged(false)
    }
}
