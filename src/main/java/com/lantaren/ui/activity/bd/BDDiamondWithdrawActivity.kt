/*
 * Hosts a single withdrawal fragment under a title bar. It builds the binding by hand, sets the
 * title text and back button, then adds BdWithdrawSalaryMyselfFragment to the fragment container
 * with an isFromPageA flag. The activity-scoped WithdrawSalaryViewModel is asked for settlement
 * ways once, in initData.
 */
package com.lantaren.ui.activity.bd

import android.view.View
import android.widget.TextView
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit

import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.withdrawsalary.BdWithdrawSalaryMyselfFragment
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel

import databinding.VoicerooCenterWithdrawalBinding
import talnebex.VoiceDialogBinding
import androidx.viewbinding.ViewBindings

@Route(path = "/module_bd/activity/bd_diamond_withdraw")
class BDDiamondWithdrawActivity : BaseActivity<VoicerooCenterWithdrawalBinding>() {

    /**
     * Scoped to this activity, so it survives configuration changes and is created on first
     * access.
     */
    private val mWithdrawSalaryViewModel by viewModels<WithdrawSalaryViewModel>()
    private lateinit var withdrawSalaryFragment: BdWithdrawSalaryMyselfFragment

    override fun inflateBinding(inflater: LayoutInflater): VoicerooCenterWithdrawalBinding {
        val view = inflater.inflate(R.layout.activity_bddiamond_withdraw, null, false)
        // Binds the required views by hand; the id of the first missing one is reported
        var missingId = R.id.fragment_container
        // This container is the target of the fragment transaction in initViews, so the layout
        // must provide it.
        if ((ViewBindings.findChildViewById(view, R.id.fragment_container) as FrameLayout?) != null) {
            missingId = R.id.include_title_bar
            val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.include_title_bar)
            if (titleBarView != null) {
                val titleBar = VoiceDialogBinding.bind(titleBarView)
                // The root must be a ConstraintLayout, or the cast throws before the binding
                // exists.
                return VoicerooCenterWithdrawalBinding(view as ConstraintLayout, titleBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {

    }

    override fun initData() {
        // The request's outcome stays in the view model; this activity does not observe it.
        mWithdrawSalaryViewModel.getSalarySettleWay()
    }

    override fun initViews() {
        (binding.contentBinding.tvVoiceTitle as TextView).setText(R.string.lantaren_text_withdrawal_method)
        binding.contentBinding.ibVoiceBack.setOnClickListener {
            finish()
        }
        withdrawSalaryFragment = BdWithdrawSalaryMyselfFragment().apply {
            arguments = Bundle().apply {
                // The flag travels in the fragment's arguments bundle, which Android keeps when it
                // recreates the fragment.
                putBoolean("isFromPageA", true)
            }
        }
        // commit schedules the transaction rather than running it immediately, so the fragment
        // attaches after initViews returns.
        supportFragmentManager.commit {
            add(R.id.fragment_container, withdrawSalaryFragment)
        }
    }

    companion object {
        const val DEFAULT_WITHDRAW_COUNT = 0
    }
}
