/*
 * An activity screen where the user enters a withdrawal amount against a displayed salary balance.
 * inflateBinding checks that every required child view exists before building the binding.
 * initViews styles the title bar. initData shows salaryBalance in a text view. initListeners
 * toggles the confirm button as the amount changes and reacts to two view-model results by
 * response code, opening dialogs loaded through the router, tip dialogs or a toast. onResume
 * reloads the balance through getExtraIncome.
 */
package com.lantaren.ui.activity.agency

import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import app.lantaren.binding.InputFormBinding
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog
import app.binding.TitleBarBinding2
import androidx.viewbinding.ViewBindings

/**
 * Navigation that builds this path string through ARouter resolves to this activity.
 */
@Route(path = "/module_lantaren/activity/activity/agency_free_member_withdraw")
class AgencyFreePolicyMemberWithdrawActivity : BaseActivity<InputFormBinding>() {
    /**
     * viewModels() scopes one instance to this activity, so the observers and onResume all work on
     * the same view model.
     */
    val viewModel: AgencyMemberWithdrawVM by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): InputFormBinding {
        // Inflating with a null parent and false returns the layout root itself, which later
        // becomes the binding root.
        val view = inflater.inflate(R.layout.activity_agency_free_member_withdrawa, null, false)
        // 逐个查找必需的子视图，缺失时记录其 ID
        var id = R.id.btn_confirm
        val titleText = ViewBindings.findChildViewById(view, R.id.btn_confirm) as TextView?
        if (titleText != null) {
            id = R.id.cl_salary_balance
            // This view and several later ones are only checked for presence and are not stored in
            // the binding.
            if ((ViewBindings.findChildViewById(view, R.id.cl_salary_balance) as ConstraintLayout?) != null) {
                id = R.id.cl_withdraw_amount
                if ((ViewBindings.findChildViewById(view, R.id.cl_withdraw_amount) as ConstraintLayout?) != null) {
                    id = R.id.et_salary_amount
                    val etSalaryAmount = ViewBindings.findChildViewById(view, R.id.et_salary_amount) as EditText?
                    if (etSalaryAmount != null) {
                        id = R.id.title_bar
                        val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                        if (titleBarView != null) {
                            // The included title bar gets its own nested binding built from the
                            // found view.
                            val winshipBar = TitleBarBinding2.bindTitleBar(titleBarView)
                            id = R.id.tv_amount_title
                            if ((ViewBindings.findChildViewById(view, R.id.tv_amount_title) as TextView?) != null) {
                                id = R.id.tv_salary_balance
                                val submitText = ViewBindings.findChildViewById(view, R.id.tv_salary_balance) as TextView?
                                if (submitText != null) {
                                    id = R.id.tv_salary_balance_title
                                    if ((ViewBindings.findChildViewById(view, R.id.tv_salary_balance_title) as TextView?) != null) {
                                        id = R.id.tv_tips
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_tips) as TextView?) != null) {
                                            // The root cast requires the layout root to be a
                                            // ConstraintLayout. Only five of the checked views are
                                            // passed into the binding.
                                            return InputFormBinding(
                                                view as ConstraintLayout, titleText, etSalaryAmount,
                                                winshipBar, submitText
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
        // If any lookup above returned null, control falls through to here with id still naming
        // that view, so the message names the first missing one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        // 设置按钮点击事件
        val iview = AgencyClickListener(this, 1)
        // titleText holds the btn_confirm view, so this listener handles the confirm button.
        mBinding.titleText.setOnClickListener(iview)
        mBinding.etSalaryAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 输入内容不为空时启用按钮
                mBinding.titleText.isEnabled = mBinding.etSalaryAmount.text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Null emissions are skipped by let, so only non-null responses are routed by code.
        viewModel.withdrawInfoResult.observe(this) {
            it?.let { data ->
                when (data.code) {
                    200 -> {
                        // 成功
                        val fragmentManager = supportFragmentManager
                        val tag = "/module_lantaren/dialog/withdraw_confirm_dialog"
                        // isAdded != true covers both a missing fragment and one not yet added, so
                        // a re-delivered result does not stack a second copy of the dialog.
                        if (fragmentManager.findFragmentByTag(tag)?.isAdded != true) {
                            val dialog = AppRouter.load(
                                tag,
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                            ) as DialogFragment
                            dialog.show(fragmentManager, tag)
                        }
                    }

                    // For this code the tip dialog's callback opens the withdraw_salary screen
                    // with isGuild set to false.
                    100075 -> {
                        BaseTipDialog(this, 1, true).apply {
                            callback = TipDialogCallback {
                                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_lantaren/activity/withdraw_salary")
                                    .withBoolean("isGuild", false)
                                    .navigation()
                            }
                            // A null msg shows an empty message rather than a fallback text.
                            setMessage(data.msg ?: "")
                            show()
                        }
                    }

                    else -> {
                        // Any code other than 200 and 100075 lands here, and a null msg is
                        // replaced with the fixed failure text.
                        BaseTipDialog(this, 1, true).apply {
                            callback = TipDialogCallback(null)
                            setMessage(data.msg ?: "Withdrawal failed")
                            show()
                        }
                    }
                }
            }
        }

        viewModel.confirmResult.observe(this) {
            it?.let { data ->
                when (data.code) {
                    200 -> {
                        // After a successful confirm, the balance is fetched again so the shown
                        // amount reflects the withdrawal.
                        viewModel.getExtraIncome()
                        val fragmentManager = supportFragmentManager
                        val tips = BaseApplication.mContext.getString(R.string.lantaren_withdraw_apply_success)
                        val tag = "/module_lantaren/dialog/success_confirm_dialog"

                        if (fragmentManager.findFragmentByTag(tag)?.isAdded != true) {
                            // The success text is passed to the dialog under the key "tips".
                            val dialog = AppRouter.loadWithString(
                                tag,
                                "tips",
                                tips,
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                            ) as DialogFragment

                            dialog.show(fragmentManager, tag)
                        }
                    }

                    else -> {
                        // Any non-200 confirm result only shows a toast with the server message.
                        AppHelpers.showToast(data.msg)
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModel.salaryBalance.observe(this) {
            // submitText is the tv_salary_balance view, so each balance emission replaces its
            // text.
            mBinding.submitText.text = it
        }

    }

    override fun initViews() {
        val titleBarBinding = mBinding.winshipBar
        // The casts require ivBack to be a TextView and tvTitle to be an ImageView at runtime, or
        // a ClassCastException is thrown. The title string goes to ivBack.
        val option1Button = titleBarBinding.ivBack as TextView
        option1Button.text = getString(R.string.lantaren_agency_withdraw)

        val backView = titleBarBinding.tvTitle as ImageView
        val clickListener = AgencyClickListener(this, 0)
        // The listener built with 0 is attached to tvTitle.
        backView.setOnClickListener(clickListener)

        // The same white colour tints the image and colours the title text.
        resources?.let {
            val color = it.getColor(R.color.color_white)
            backView.setColorFilter(color)
            option1Button.setTextColor(color)
        }
    }

    override fun onResume() {
        super.onResume()
        // Calling this on every resume refreshes the balance after returning from other screens,
        // such as the withdraw_salary screen opened above.
        viewModel.getExtraIncome()
    }
}
