/*
 * Shows a cancelable loading dialog while a payment order is being confirmed. It reads the order
 * id from its arguments, starts a six-second countdown timer held in a field, and plays an
 * animated refresh image. A main-thread EventBus handler compares each PayStateEven's order id
 * with the stored one and, on a match, shows a success toast and dismisses; onDestroy cancels the
 * timer so it cannot outlive the dialog.
 */
package com.example.common.view.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import binding.PayOrderStatusBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.getStringRes
import com.example.common.utils.loadResourceImageNullable
import kotlin.reflect.AppHelpers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings

/**
 * @description 确定充值订单状态的弹框
 */
@Route(path = "/module_common/dialog/pay_order_state")
class PayOrderStatusDialog : BaseDialogFragment<PayOrderStatusBinding>() {
    private var orderId: String? = null
    private var timer : CountDownTimer? = null
    /**
     * 6000 ms, the length handed to OrderStatusTimer.
     */
    private val timeoutMillis : Long = 1000 * 6

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): PayOrderStatusBinding {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.dialog_pay_order_state, null, false)
        val ivLoading = ViewBindings.findChildViewById(view, R.id.ivLoading) as ImageView?
        if (ivLoading == null) {
            val resourceName = view.resources.getResourceName(R.id.ivLoading)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return PayOrderStatusBinding(view as RelativeLayout, ivLoading)
    }

    override fun isDialogCancelable(): Boolean? = true

    override fun initData() {
        orderId = arguments?.getString("orderId")
        //开启倒计时
        timer = OrderStatusTimer(this, timeoutMillis).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks and the finish callback if the dialog goes away before
        // the six seconds end.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            icon.loadResourceImageNullable(R.mipmap.icon_refresh)
            // The static icon is shown first; Glide then replaces it with the GIF, skipping the
            // memory cache so it is decoded afresh each time.
            Glide.with(icon)
                .asGif()
                .load(R.mipmap.icon_refresh_gif)
                .apply(RequestOptions())
                .skipMemoryCache(true)
                .into(icon)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: PayStateEven) {
        val chargeBean = event.chargeBean
        // equals on the nullable receiver is null-safe: a null chargeBean or order id on the event
        // matches only when the stored orderId is null too.
        if (chargeBean?.orderId.equals(orderId)){
            AppHelpers.showToast(getStringRes(R.string.text_pay_success))
            // Allowing state loss lets the dismiss go through even if the host has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

}
