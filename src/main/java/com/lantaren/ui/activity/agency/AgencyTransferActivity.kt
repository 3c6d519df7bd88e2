/*
 * Runs a two-step diamond transfer screen: the user enters a receiver ID and an amount, the first
 * button runs a pre-check, and the confirm button sends the transfer. The "isGuild" intent extra
 * picks the guild or personal view-model calls at each step, and which wallet is loaded on resume.
 * Two fields carry state between the steps. balance comes from whichever wallet observer last
 * fired. userId is set on the first tap, replaced by the receiver ID from the pre-check response,
 * and sent on the second tap.
 */
package com.lantaren.ui.activity.agency

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.ViewClickUtils.setClickListener
import com.net.retrofit.bean.AgencyTransferBeforeCheckResponse
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import databinding.VoiceroomActivityAgencyTransferBinding
import ui.tipdialog.BaseTipDialog
import java.math.BigDecimal

@Route(path = "/module_lantaren/activity/agency_transfer")
class AgencyTransferActivity : BaseActivity<VoiceroomActivityAgencyTransferBinding>() {
    /**
     * Starts as "0" so the BigDecimal subtraction in bindBeforeCheckResponse still parses if no
     * wallet has arrived yet.
     */
    private var balance = "0"
    private val mViewmodel by viewModels<LantaRenWalletViewModel>()
    private val mWithdrawViewmodel by viewModels<AgencyWithdrawViewModel>()
    private var guildMode = false
    private var userId = ""
    override fun inflateBinding(layoutInflater: LayoutInflater): VoiceroomActivityAgencyTransferBinding =
        VoiceroomActivityAgencyTransferBinding.bind(
            layoutInflater.inflate(R.layout.lantaren_activity_agency_transfer, null, false)
        )

    override fun initListeners() {
        setClickListener(mBinding.titleBar.tvRightMenu) { finish() }
        setClickListener(mBinding.deter) {
            // The pre-check runs only when both fields have text; otherwise the tap does nothing.
            if (mBinding.idEdit.text.toString().isEmpty() || mBinding.amountEdit.text.toString().isEmpty()) return@setClickListener
            val amount = mBinding.amountEdit.text.toString()
            userId = mBinding.idEdit.text.toString()
            if (guildMode) {
                mWithdrawViewmodel.guildTransferBeforeCheck(userId, amount)
            } else {
                mWithdrawViewmodel.transferBeforeCheck(userId, amount)
            }

        }
        // Sends the userId set by the last pre-check response, so this step depends on a pre-check
        // having completed; the amount is read from the field again at this tap.
        setClickListener(mBinding.deterAgain) {
            val amount = mBinding.amountEdit.text.toString()
            if (guildMode) {
                mWithdrawViewmodel.guildWalletTransfer(userId, amount)
            } else {
                mWithdrawViewmodel.personalDiamondTransfer(userId, amount)
            }
        }
        // This watcher and the one on the amount field both recompute the first button's enabled
        // state after every edit.
        mBinding.idEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

        })
        mBinding.amountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

        })
    }

    override fun initData() {
        mViewmodel.wallet.observe(this) {
            // A null wallet resets balance to "0", so later arithmetic still has a number to
            // parse.
            balance = it?.diamondNum ?: "0"
            mBinding.currentBalance.text = it?.diamondNum
        }
        mWithdrawViewmodel.guildWalletDiamond.observe(this) {
            balance = it?.diamond ?: "0"
            mBinding.currentBalance.text = balance
        }
        // Any emission finishes the screen, whatever the value.
        mWithdrawViewmodel.personalDiamondTransferResult.observe(this) {
            FinishActivityAction(this).invoke()
        }
        // The personal and guild pre-check results feed the same binding, so both modes share one
        // confirmation view.
        mWithdrawViewmodel.transferBeforeCheckResult.observe(this) {
            it?.let { bindBeforeCheckResponse(it) }
        }
        mWithdrawViewmodel.guildTransferBeforeCheckResult.observe(this) {
            it?.let { bindBeforeCheckResponse(it) }
        }
        mWithdrawViewmodel.transferBeforeCheckError.observe(this) {
            BaseTipDialog(this, 1)
                .setMessage(it?.msg)
                .setConfirmText(getStringRes(R.string.text_ok))
                .show()
        }
        mWithdrawViewmodel.guildTransferError.observe(this) {
            BaseTipDialog(this, 1)
                .setMessage(it?.msg)
                .setConfirmText(getStringRes(R.string.text_ok))
                .show()
        }
        mWithdrawViewmodel.loading.observe(this) {
            onEnabledChanged(it)
        }
    }

    override fun initViews() {
        // Must be read here before onResume and the click handlers branch on it.
        guildMode = intent.getBooleanExtra("isGuild", false)
        setSystemBarsLight(true)
        (mBinding.titleBar.tvTitle as TextView).text = getStringRes(R.string.lantaren_agency_data_transfer)
    }

    /**
     * Reloads the matching wallet on every resume, so the shown balance is fetched again each time
     * the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (guildMode) {
            mWithdrawViewmodel.getGuildWalletDiamond()
        } else {
            mViewmodel.getWallet()
        }
    }

    // Switches to the confirmation step showing the receiver and the resulting balance
    private fun bindBeforeCheckResponse(response: AgencyTransferBeforeCheckResponse?) {
        (mBinding.titleBar.tvTitle as TextView).text = getStringRes(R.string.lantaren_agency_transfer_deter_confirm)
        mBinding.sectionOne.setGone(false)
        mBinding.sectionTwo.setGone(true)
        // Replaces the typed ID with the receiver ID from the response, or "" if it is null.
        userId = response?.receiverId ?: ""
        loadDefaultCircleImage(mBinding.avatarImage, response?.receiverAvatar)
        mBinding.footerText.text = response?.receiverName
        mBinding.captionTwo.text = "ID $userId"
        val quantity = mBinding.amountEdit.text.toString()
        // Both strings must parse as decimals. For example, with balance "100" and amount "30",
        // the result is 70, and the caption shows "-30".
        val leftBalance = BigDecimal(balance).subtract(BigDecimal(quantity))
        mBinding.hintText.text = balance
        mBinding.captionOne.text = "-$quantity"
        mBinding.labelOne.text = leftBalance.toString()
    }

    private fun AgencyTransferActivity.updateConfirmButton() {
        // Enabled only while both fields are non-empty, matching the guard in the first click
        // handler.
        val enabled = mBinding.idEdit.text.isNotEmpty() && mBinding.amountEdit.text.isNotEmpty()
        mBinding.deter.isEnabled = enabled
    }

    /** Leaves the transfer screen once the success dialog is confirmed. */
    fun gotoManager() {
        finish()
    }


    companion object {
        const val ZERO_VALUE = 0
    }
}
