/*
 * Shows a member withdrawal-record screen with a diamond balance, a total-withdrawn figure and a
 * record list, and offers withdraw and transfer actions. initData asks the view model for the
 * records and observes two LiveData sources that both write the balance text. onResume requests
 * the guild wallet diamond again each time the screen returns to the foreground, so that value can
 * replace the balance taken from the records.
 */
package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.clickWithTrigger
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.withdraw.AgencyMemberWithdrawRecordAdapter
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import databinding.VoiceroomActivityAgencyMemberWithdrawRecordBinding

@Route(path = "/module_lantaren/activity/agent_member_withdraw_record")
class AgencyMemberWithdrawRecordActivity :
    BaseActivity<VoiceroomActivityAgencyMemberWithdrawRecordBinding>() {
    private val viewModel by viewModels<AgencyWithdrawViewModel>()
    /**
     * Lazy creation means binding.recyclerView already exists when initViews first reads this
     * adapter, and the empty layout appears when the list has no items.
     */
    private val adapter: AgencyMemberWithdrawRecordAdapter by lazy {
        AgencyMemberWithdrawRecordAdapter().apply {
            setEmptyView(binding.recyclerView, R.layout.lantaren_base_empty_view)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomActivityAgencyMemberWithdrawRecordBinding =
        VoiceroomActivityAgencyMemberWithdrawRecordBinding.inflate(inflater)

    override fun initViews() {
        setSystemBarsLight(true)
        (binding.titleBar.ivBack as TextView).text =
            getStringRes(R.string.lantaren_agency_member_withdrawal_record)
        val manager = LinearLayoutManager(this)
        binding.recyclerView.apply {
            layoutManager = manager
            adapter = this@AgencyMemberWithdrawRecordActivity.adapter
        }
    }

    override fun initListeners() {
        (binding.titleBar.tvRightMenu as FrameLayout).clickWithTrigger {
            // The title bar's right-menu view, not a back icon, closes the screen.
            finish()
        }

        binding.withdrawal.clickWithTrigger {
            // Both routes pass isGuild as true, so the opened screens get the same flag value.
            ARouter.getInstance()
                .build("/module_lantaren/activity/withdraw_salary")
                .withBoolean("isGuild", true)
                .navigation()
        }

        binding.transfer.clickWithTrigger {
            ARouter.getInstance()
                .build("/module_lantaren/activity/agency_transfer")
                .withBoolean("isGuild", true)
                .navigation()
        }
    }

    override fun initData() {
        // The request is sent before the observer is attached, but LiveData still hands the newest
        // value to an observer when it starts.
        viewModel.getAgencyMemberWithdrawRecord()
        viewModel.memberWithdrawRecord.observe(this) {
            // If the result is null, both texts are set to null and the list gets null.
            binding.diamondBalance.text = it?.balance
            binding.withDrawDiamond.text = it?.totalDiamondWithdraw
            adapter.setList(it?.recordList)
        }
        viewModel.guildWalletDiamond.observe(this) {
            // Whichever observer fires last sets the balance, so a later wallet value replaces the
            // record balance.
            binding.diamondBalance.text = it?.diamond
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the withdraw or transfer screens.
        viewModel.getGuildWalletDiamond()
    }
}
