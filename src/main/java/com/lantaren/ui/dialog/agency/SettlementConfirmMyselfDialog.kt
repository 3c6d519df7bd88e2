/*
 * Shows the same settlement summary as the master variant, but without the borrowed row, and
 * reacts to the result of confirming it. Both view models are shared with the host activity. Here
 * the record is requested before the result observer is registered. A 200 code refreshes agency
 * info without a toast, other codes toast the message, and the dialog closes in both cases.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.lantaren.binding.SettlementConfirmBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.viewmodel.AgencyInfoViewModel
import com.lantaren.ui.viewmodel.AgencySettlementRecordViewModel
import kotlin.reflect.AppHelpers

@Route(path = "/module_lantaren/dialog/member_settlement_myself_confirm")
class SettlementConfirmMyselfDialog: BaseDialogFragment<LayoutBinding>() {
    val settlementRecordViewModel: AgencySettlementRecordViewModel by activityViewModels()
    val agencyInfoViewModel: AgencyInfoViewModel by activityViewModels()
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): LayoutBinding = SettlementConfirmBinding.inflate(layoutInflater, parent)

    override fun bindData() {

        // Null records are skipped, and any null amount is shown as "$0".
        settlementRecordViewModel.settlementRecord.observe(this){
            if (it != null) {
                val b = binding as SettlementConfirmBinding
                b.settlementNum.text = "$" + (it.settlementSalary ?: "0")
                b.salaryValue.text = ": $" + (it.unsettledSalary ?: "0")
                b.rewardsValue.text = ": $" + (it.unsettledTgReward ?: "0")
                b.advanceValue.text = ": $" + (it.overDrawSalary ?: "0")
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding as SettlementConfirmBinding

        // Cancel and confirm share one listener class and are distinguished by the ints 0 and 1.
        b.cancelText.setOnClickListener(SettlementMyselfClickListener(this,0))
        b.confirmText.setOnClickListener(SettlementMyselfClickListener(this,1))

        // Load the settlement record shown in this dialog
        settlementRecordViewModel.fetchAgencySettlementRecord()

        // Null results are skipped; unlike the master variant, success shows no toast and only
        // reloads agency info.
        settlementRecordViewModel.settlementResult.observe(this){it?: return@observe
            if (it.code == 200){
                agencyInfoViewModel.getAgencyInfo()
            }else{
                AppHelpers.showToast(it.msg)
            }
            dismissAllowingStateLoss()
        }

    }



}
