/*
 * Shows a dialog where the user picks a payment channel for a gold package and then starts the
 * purchase. initData reads the trace, price list and gold amount from the arguments, fills the
 * header and channel list, and asks PayViewModel for the country list. The observers on payOrder
 * and channelList then drive the flow. A returned order either opens Google Play billing through
 * RechargeDialog with payCallback, or opens the order's payUrl in WebActivity. The loading dialog
 * is closed from each callback, on dismissal, and when a successful PayStateEven arrives, which
 * also closes this dialog.
 */
package com.example.common.view.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ThreadUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.basemvvm.AppRouter
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.getStringRes
import com.example.common.utils.launch.GoogleOrderTask
import com.example.common.view.dialog.payDialog.PayViewModel
import com.example.common.view.web.WebActivity
import de.hdodenhof.circleimageview.CircleImageView
import com.example.module_net.response.ChannelXBean
import com.example.module_net.response.PriceListBean
import com.example.module_net.response.UserBean
import kotlin.reflect.AppHelpers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings

class PayChannelDialog : BaseDialogFragment<ProfileCardBinding>(), View.OnClickListener {

    /**
     * Holds the channel rows; row clicks go to a DialogItemClickListener built with this dialog
     * and 3.
     */
    val adapter = PayChannelAdapter()

    /**
     * Cleared when payOrder emits null; onPurchased opens the order status dialog only while this
     * is non-null.
     */
    var selectedChannel: ChannelXBean? = null

    /**
     * Comes from the arguments first and is replaced by the first element of channelList when that
     * list is non-empty; it supplies channelList and iapProductId.
     */
    var priceListBean: PriceListBean? = null
    /**
     * Set from outOrderNo for web payment or from purchase.orderId for Google billing, then passed
     * to the status dialog.
     */
    private var orderId: String? = null
    /**
     * Built on the first region click and reused after that.
     */
    private var countryDialog: ChooseCountryDialog? = null


    /**
     * Chooses Google billing when true and the web payUrl when false once an order arrives.
     */
    var isFirstOrder = false
    /**
     * Starts at 0 so the fallback check in initData can tell whether a price list set it.
     */
    private var gold: Int? = 0

    /**
     * Passed to showRechargeDialog together with the product id.
     */
    var rechargeTrace: String = ""


    val payViewModel: PayViewModel by viewModels<PayViewModel>()

    /**
     * Inflates dialog_pay_channel and checks each child in order; id always holds the view being
     * checked. For example, if clRegion is absent, id stays R.id.clRegion, and its resource name
     * appears in the NullPointerException.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileCardBinding {
        val view = inflater.inflate(R.layout.dialog_pay_channel, container, false)
        // Looks up every required child view; the id of the first missing one is reported
        var id = R.id.civRegion
        val civRegion = ViewBindings.findChildViewById(view, R.id.civRegion) as CircleImageView?
        if (civRegion != null) {
            id = R.id.clRegion
            val clRegion = ViewBindings.findChildViewById(view, R.id.clRegion) as ConstraintLayout?
            if (clRegion != null) {
                id = R.id.imgIcon
                val imgIcon = ViewBindings.findChildViewById(view, R.id.imgIcon) as ImageView?
                if (imgIcon != null) {
                    id = R.id.rvPayment
                    val rvPayment = ViewBindings.findChildViewById(view, R.id.rvPayment) as RecyclerView?
                    if (rvPayment != null) {
                        id = R.id.tvChoosePaymentMethod
                        if (ViewBindings.findChildViewById<View>(view, R.id.tvChoosePaymentMethod) != null) {
                            id = R.id.tvDes
                            val tvDes = ViewBindings.findChildViewById(view, R.id.tvDes) as TextView?
                            if (tvDes != null) {
                                id = R.id.tvPaymentGold
                                val tvPaymentGold = ViewBindings.findChildViewById(view, R.id.tvPaymentGold) as TextView?
                                if (tvPaymentGold != null) {
                                    id = R.id.tvRegin
                                    val tvRegin = ViewBindings.findChildViewById(view, R.id.tvRegin) as TextView?
                                    if (tvRegin != null) {
                                        id = R.id.tvSelectedPayment
                                        val tvSelectedPayment =
                                            ViewBindings.findChildViewById(view, R.id.tvSelectedPayment) as TextView?
                                        if (tvSelectedPayment != null) {
                                            id = R.id.view
                                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                                            if (divider != null) {
                                                return ProfileCardBinding(
                                                    view as ConstraintLayout, civRegion, clRegion,
                                                    imgIcon, rvPayment, tvDes, tvPaymentGold, tvRegin,
                                                    tvSelectedPayment, divider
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Lets a tap outside the dialog cancel it.
     */
    override fun isTouchOutsideCancelable(): Boolean? {
        return true
    }
    override fun initData() {
        arguments?.getString(KEY_TRACE)?.let {
            rechargeTrace = it
        }
        arguments?.getSerializable(KEY_PRICE)?.let {
            priceListBean = it as PriceListBean?
        }
        arguments?.getBoolean("isFirstOrder", false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        priceListBean?.run {
            // Inside run, this.gold is the price list's field; for example, bonus 100 +
            // firstGoldBonus 20 + gold 1000 gives 1120.
            this@PayChannelDialog.gold = bonus + firstGoldBonus + this.gold
        }
        // Without a price list, fall back to the gold amount passed in the arguments
        if (gold == 0) {
            // getInt returns 0 when the key is missing, so the header then shows 0.
            gold = arguments?.getInt(KEY_GOLD)
        }
        activity?.let {
            UserBean.getUserBean()?.getRegionRectangleIcon(it)?.let { res ->
                binding.avatarView.setImageResource(res)

            }
        }
        binding.nameText.text = UserBean.getUserBean()?.getRegion()?.uppercase()
        binding.container.setOnClickListener(this)
        // The result fills countryList, which onClick needs before it can open the country picker.
        payViewModel.getPayCountryList()
        binding.descText.text = getString(R.string.text_select_payment)
        binding.titleText.text = getString(R.string.text_payment_des)
        binding.icon.setImageResource(R.mipmap.icon_home_item_gold)
        binding.subtitleText.text = "$gold"
        adapter.setNewData(priceListBean?.channelList)
        adapter.setOnItemClickListener(DialogItemClickListener(this, 3))
        // The loading dialog is hidden first in every case; a null order means no order was
        // created, so the chosen channel is dropped.
        payViewModel.payOrder.observe(this@PayChannelDialog) {
            setLoading(false)
            if (it == null) {
                selectedChannel = null
            } else {
                if (isFirstOrder) {
                    // With no iapProductId, nothing is launched.
                    priceListBean?.iapProductId?.let { productId ->
                        googlePayUtils.showRechargeDialog(productId, rechargeTrace, payCallback)
                    }
                } else {
                    activity?.let { act ->
                        it.payUrl?.let { url ->
                            orderId = it.outOrderNo
                            WebActivity.start(act, url, getStringRes(R.string.text_pay))
                        }
                    }
                }
            }

        }

        // An empty or null result clears the rows; otherwise the first element becomes the active
        // price list, replacing the one from the arguments.
        payViewModel.channelList.observe(this) {
            if (it.isNullOrEmpty()) {
                adapter.setNewData(null)
            } else {
                priceListBean = it[0] as PriceListBean?
                adapter.setNewData(priceListBean?.channelList)
            }

        }
    }


    /**
     * The dialog takes 80 percent of the height, with the background dimmed.
     */
    override fun getHeightPercent(): Int = 80
    override fun isDimBehind(): Boolean? = true
    /**
     * Implemented in onClick to write the picked country into payViewModel.selectedCountry.
     */
    interface CountryListener {
        fun onSelectCountry(country: String)
    }

    /**
     * Argument keys read in initData; the first-order flag uses the literal key "isFirstOrder".
     */
    companion object {
        private const val KEY_TRACE = "rechargeTrace"
        private const val KEY_PRICE = "priceListBean"
        private const val KEY_GOLD = "gold"
    }

    /**
     * Checks isShowing so the dialog is neither shown twice nor dismissed when hidden;
     * dismissAllowingStateLoss lets it close even after state is saved.
     */
    fun setLoading(open: Boolean) {
        if (open) {
            if (loadingDialog.dialog?.isShowing != true) {
                loadingDialog.show(parentFragmentManager)
            }
        } else {
            if (loadingDialog.dialog?.isShowing == true) {
                loadingDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Each method hides the loading dialog through ThreadUtils.runOnUiThread, so the view work
     * runs on the main thread whichever thread calls back.
     */
    val payCallback = object : PayCallback {
        override fun onPurchased(purchase: Purchase) {
            ThreadUtils.runOnUiThread {
                setLoading(false)
            }
            // A purchaseState of 1 is PURCHASED in Play Billing; pending or unknown purchases only
            // hide the loading dialog.
            if (purchase.purchaseState == 1) {
                // Hands the purchase to GoogleOrderTask before keeping its order id for the status
                // dialog.
                GoogleOrderTask(purchase).onLaunch(requireActivity())
                orderId = purchase.orderId
                if (selectedChannel != null) {
                    val fragmentManager = parentFragmentManager
                    // The tag lookup keeps a second status dialog from opening when one is already
                    // added.
                    val fragment = fragmentManager.findFragmentByTag("PayOrderStatusDialog")
                    // Show the order status dialog only once
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.loadWithString(
                            "/module_common/dialog/pay_order_state",
                            "orderId", orderId,
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(fragmentManager, "PayOrderStatusDialog")
                    }
                }
            }
        }

        override fun onPayCancelled() {
            ThreadUtils.runOnUiThread {
                setLoading(false)
            }
        }

        override fun onPayError() {
            ThreadUtils.runOnUiThread {
                setLoading(false)
            }
        }

        override fun onPayFailed() {
            ThreadUtils.runOnUiThread {
                setLoading(false)
            }
        }

    }
    /**
     * Resolves to the RechargeDialog object on first use.
     */
    val googlePayUtils by lazy {
        RechargeDialog
    }
    /**
     * Created on first use and shown under the parent fragment manager.
     */
    private val loadingDialog by lazy {
        BaseLoadingDialog(true)
    }



    /**
     * Only the region row is handled, and it does nothing until the country list has loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clRegion -> {
                payViewModel.countryList.value?.apply {
                    if (countryDialog == null) {
                        activity?.let {
                            countryDialog = ChooseCountryDialog(
                                it,
                                this,
                                binding.nameText.text.toString()
                            )
                            countryDialog?.countryListener = object : CountryListener {
                                override fun onSelectCountry(country: String) {
                                    payViewModel.selectedCountry.value = country
                                }
                            }
                        }
                    } else {
                        // On reopening, the picker's selection is synced with the region shown in
                        // the header before redrawing.
                        val country = binding.nameText.text.toString()
                        val countryAdapter = countryDialog?.adapter
                        countryAdapter?.selectedCountry = country
                        countryAdapter?.notifyDataSetChanged()
                    }
                    countryDialog?.show()
                }
            }
        }
    }

    /**
     * Hides any loading dialog so it does not stay on screen after this dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setLoading(false)
    }


    /**
     * Runs on the main thread; only an event whose chargeBean is normal shows the success toast
     * and closes both dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(data: PayStateEven) {
        data.chargeBean?.apply {
            if (isNormal) {
                AppHelpers.showToast(getStringRes(R.string.text_pay_success))
                setLoading(false)
                dismissAllowingStateLoss()
            }
        }
    }

}
