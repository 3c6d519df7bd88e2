/*
 * Shows a second confirmation screen for withdrawing an agency balance. The layout is bound by
 * hand, and the balance from the launching intent fills the amount fields. The confirm view asks
 * AgencyWithdrawViewModel for a withdrawal, and initData observes that view model's result and
 * loading LiveData. initViews, initListeners and initData all read binding, so they depend on
 * inflateBinding having produced it first.
 */
package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.click
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import app.binding.TitleBarBinding2
import databinding.VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding

/**
 * Registered with ARouter under this path, so callers can open the screen by route rather than by
 * class.
 */
@Route(path = "/module_lantaren/activity/withdraw_agent_confirm_again")
class AgencyWithdrawAgentConfirmAgainActivity: BaseActivity<VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding>() {
    /**
     * Scoped to this activity by viewModels(), so one instance serves both the click handler and
     * the observers and survives configuration changes.
     */
    val viewModel: AgencyWithdrawViewModel by viewModels()

    // Inflates the layout and binds its required views, failing on the first one that is missing.
    override fun inflateBinding(inflater: LayoutInflater): VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_agency_withdraw_agent_confirm_again, null, false)
        // id follows the view being checked so the exception can name it; e.g. if accountTitle and
        // availableBalance are found but currentBalance is not, id ends as currentBalance.
        var id = R.id.accountTitle
        // accountTitle, infoLl and transferDeterCl are only checked for presence; no reference to
        // them is kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.accountTitle) != null) {
            id = R.id.availableBalance
            val availableBalance = ViewBindings.findChildViewById<TextView>(view, R.id.availableBalance)
            if (availableBalance != null) {
                id = R.id.currentBalance
                val currentBalance = ViewBindings.findChildViewById<TextView>(view, R.id.currentBalance)
                if (currentBalance != null) {
                    id = R.id.deter
                    val deter = ViewBindings.findChildViewById<TextView>(view, R.id.deter)
                    if (deter != null) {
                        id = R.id.infoLl
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoLl) != null) {
                            id = R.id.titleBar
                            val titleBar = ViewBindings.findChildViewById<View>(view, R.id.titleBar)
                            if (titleBar != null) {
                                // The included title bar gets its own nested binding, built before
                                // the remaining lookups run.
                                val titleBarBinding = TitleBarBinding2.bindTitleLayout(titleBar)
                                id = R.id.transferDeterCl
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.transferDeterCl) != null) {
                                    id = R.id.withdraw
                                    val withdraw = ViewBindings.findChildViewById<TextView>(view, R.id.withdraw)
                                    if (withdraw != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top element must be one.
                                        return VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding(
                                            view as ConstraintLayout,
                                            availableBalance,
                                            currentBalance,
                                            deter,
                                            titleBarBinding,
                                            withdraw
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setSystemBarsLight(true)
        (binding.sectionView.ivBack as TextView).text = R.string.lantaren_agency_withdraw_withdrawal_confirm.getStringRes()
    }

    override fun initListeners() {

        (binding.sectionView.tvRightMenu as FrameLayout).click {
            // This closes the screen without sending any withdrawal.
            finish()
        }

        binding.valueText.click {
            // Requests a withdrawal of type GUILD with both other arguments null; the outcome
            // arrives through personalDiamondWithdrawResult, observed in initData.
            viewModel.personalDiamondWithdraw("GUILD", null, null)
        }

    }

    override fun initData() {
        // If the "balance" extra is absent this is null: the first field stays empty and the
        // footer shows "-null".
        val actualBalance = intent.getStringExtra("balance")
        binding.titleText.text = actualBalance
        // Example: a balance of "120.50" shows as "120.50" above and as "-120.50" here.
        binding.footerText.text = "-" + actualBalance
        binding.subtitleText.text = "0.00"

        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.personalDiamondWithdrawResult.observe(this, AgencyResultObserver(this, 1))
        viewModel.loading.observe(this) {
            // Each loading change is passed straight to onEnabledChanged.
            onEnabledChanged(it)
        }

    }
}
