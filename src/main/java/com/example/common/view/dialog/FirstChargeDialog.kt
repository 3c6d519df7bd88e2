/*
 * Hosts the first-charge fragment in a dialog that closes from its dismiss button or after a
 * first-charge payment succeeds. createBinding builds the binding by hand and must run before
 * initView, which casts that binding to DialogFirstChargeBinding. initView then adds the routed
 * fragment into R.id.mFrameLayout. onActivityCreated widens the window once the dialog exists.
 * Because useEventBus returns true, receiverEvent gets PayStateEven events on the main thread.
 */
package com.example.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import databinding.DialogFirstChargeBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/module_common/dialog/first_charge")
class FirstChargeDialog : BaseDialogFragment<ViewBinding>() {
    //弹窗创建
    override fun initView() {
        // The path is the one declared on FirstChargeFragment's @Route, and the result is cast
        // straight to Fragment.
        val fragment =
            AppRouter.load(
                "/module_common/fragment/first_charge",
                "null cannot be cast to non-null type androidx.fragment.app.Fragment"
            ) as Fragment
        // commitAllowingStateLoss lets the add go through even after the host state is saved, at
        // the cost of the transaction not being restored.
        childFragmentManager.beginTransaction().add(R.id.mFrameLayout, fragment).commitAllowingStateLoss()
        (binding as DialogFirstChargeBinding).dismissButton.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_first_charge, container, false)
        // id holds the view that is being checked, so the exception below names the missing one:
        // the dismiss image first, then the frame layout.
        var id = R.id.img_first_recharge_dismiss
        val dismissView = ViewBindings.findChildViewById(view, R.id.img_first_recharge_dismiss) as ImageView?
        if (dismissView != null) {
            id = R.id.mFrameLayout
            if (ViewBindings.findChildViewById(view, R.id.mFrameLayout) as FrameLayout? != null) {
                // The frame layout is only checked for presence; the binding gets the root, cast
                // to ConstraintLayout, and the dismiss image.
                return DialogFirstChargeBinding(view as ConstraintLayout, dismissView)
            }
        }
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun useEventBus(): Boolean? {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The width is the screen width less 28dp, for example 1080px minus 84px at 3x
                // density, which gives 996px; the height wraps the content.
                window.setLayout(
                    ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(28f),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(eventData: PayStateEven?) {
        if (eventData != null) {
            val chargeBean = eventData.chargeBean
            // Events without a chargeBean, or whose charge is not a first charge, are ignored and
            // the dialog stays open.
            if (chargeBean != null && chargeBean.isFirstCharge) {
                kotlin.reflect.AppHelpers.showToast(getStringRes(R.string.text_pay_success))
                dismissAllowingStateLoss()
            }
        }
    }
 }
