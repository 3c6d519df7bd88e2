/*
 * Shows a recharge dialog whose title text goes into the insufficient-balance view and whose price
 * options load from the API into a three-column grid. onCreate builds the views, shows the
 * progress bar, requests the price list and wires item clicks to DialogItemClickListener; each
 * show then requests the user's wallet balance, and both subscriptions go into disposables. The
 * companion keeps state shared across calls: showRechargeDialog stores the result listener, lazily
 * builds a single BillingClient on the application context with rechargeConfig as its purchase
 * listener, and starts its connection for the current top activity.
 */
package com.example.common.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RechargeDialogBinding
import com.emicaluclator.loancalculations.R
import com.example.module_net.response.PriceListBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import io.reactivex.rxkotlin.addTo as addToComposite
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import ui.tipdialog.BaseBindingDialog
import com.android.billingclient.api.BillingClient
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ActivityStackManager
import androidx.viewbinding.ViewBindings

/**
 * @description 游戏充值弹框
 */
class RechargeDialog(
    mContext: Context,
    cpRankingClickListener: View.OnClickListener?,
    val title:String,//充值标题
    val rechargeTrace: String,//充值埋点
) : BaseBindingDialog<RechargeDialogBinding>(mContext,),
    DialogInterface.OnShowListener,DialogInterface.OnDismissListener  {
    /**
     * Null until the price request returns non-null data; then it holds the same list given to the
     * adapter.
     */
    var priceList : List<PriceListBean> ?= null
    private val adapter = RechargeAdapter()
    override fun createViewBinding(inflater: LayoutInflater?): RechargeDialogBinding {
        // inflater must not be null; the !! throws NullPointerException otherwise.
        val view = inflater!!.inflate(R.layout.dialog_recharge, null, false)
        // Checks go progress bar, coin text, balance text, insufficient-balance text, then the
        // list; id always names the view being checked so the exception reports the first missing
        // one.
        var id = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as ProgressBar?
        if (progressBar != null) {
            id = R.id.tvCoin
            val tvCoin = ViewBindings.findChildViewById(view, R.id.tvCoin) as TextView?
            if (tvCoin != null) {
                id = R.id.tvCoinBalance
                // tvCoinBalance has to exist but is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, R.id.tvCoinBalance) as TextView?) != null) {
                    id = R.id.tvInsufficientBalance
                    val tvInsufficientBalance = ViewBindings.findChildViewById(view, R.id.tvInsufficientBalance) as TextView?
                    if (tvInsufficientBalance != null) {
                        id = R.id.tvRecharge
                        val tvRecharge = ViewBindings.findChildViewById(view, R.id.tvRecharge) as RecyclerView?
                        if (tvRecharge != null) {
                            return RechargeDialogBinding(
                                view as ConstraintLayout,
                                progressBar,
                                tvCoin,
                                tvInsufficientBalance,
                                tvRecharge
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        //显示加载中
        binding.progressBar.visibility = View.VISIBLE
        //获取充值列表
        RetrofitManager2.getApiService().getRechargePriceList(1).subscribeWithClickGuard(
            onNext = { response ->
                response?.data?.let {
                    //隐藏加载中
                    binding.progressBar.visibility = View.GONE
                    // This branch runs only when both response and data are non-null; otherwise
                    // the progress bar above stays visible and the grid stays empty.
                    priceList = it
                    adapter.setNewData(it)
                }
            }
        ).addToComposite(disposables)

        binding.tvRecharge.apply {
            // Three columns, so e.g. six prices fill two rows.
            val gridLayoutManager = GridLayoutManager(this@RechargeDialog.context, 3)
            layoutManager = gridLayoutManager
            adapter = this@RechargeDialog.adapter
        }

        binding.tvInsufficientBalance.text = title

        adapter.setOnItemClickListener(DialogItemClickListener(this, 4))

        // The dialog is its own show and dismiss listener, so onShow fires on each show and
        // requests the wallet again.
        setOnDismissListener(this)
        setOnShowListener(this)
    }

    /**
     * The balance is re-requested on every show; a null response or goldNum leaves the coin text
     * empty.
     */
    override fun onShow(di: DialogInterface?) {
        //获取用户钱包余额
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getUserWallet(),
            { response ->
                binding.tvCoin.text = response?.data?.goldNum
            },
            null, null, false, null, 62
        ).addToComposite(disposables)
    }

    override fun onDismiss(di: DialogInterface?) {

    }

    /**
     * Companion fields are shared by every RechargeDialog and every call to showRechargeDialog.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        var billingClient: BillingClient? = null
        val rechargeConfig = AppRouter(10)
        /**
         * Holds only the listener from the latest showRechargeDialog call.
         */
        var resultListener: PayCallback? = null

        fun showRechargeDialog(
            rechargeProduct: String,
            rechargeTrace: String,
            resultListener: PayCallback
        ) {
            RechargeDialog.resultListener = resultListener
            var topActivity = ActivityStackManager.getTopActivity()

            // With no top activity nothing further happens, though the listener set above stays
            // stored.
            if (topActivity != null) {
                // The client is created once and shared by later calls
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(BaseApplication.mContext)
                        .setListener(rechargeConfig)
                        .enablePendingPurchases()
                        .build()
                }
                // A connection is started on every call, also when the client already existed; the
                // setup listener receives the product, trace and activity.
                billingClient?.startConnection(BillingSetupListener(this, rechargeProduct, rechargeTrace, topActivity!!))
            }
        }
    }

}
