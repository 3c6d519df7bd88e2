/*
 * Shows a pending settlement with its borrowed amount and reports the result of confirming it.
 * Both view models are scoped to the host activity, so the record and the result are state shared
 * with its other screens. When the view is created, the buttons get listeners and the result
 * observer is registered before the record is requested; bindData fills the fields once the record
 * arrives. Code 200 refreshes agency info and toasts success, any other code toasts its message,
 * and the dialog closes either way.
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
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.viewmodel.AgencyInfoViewModel
import com.lantaren.ui.viewmodel.AgencySettlementRecordViewModel
import kotlin.reflect.AppHelpers

@Route(path = "/module_lantaren/dialog/member_settlement_master_confirm")
class SettlementConfirmMasterDialog: BaseDialogFragment<LayoutBinding>() {
    val settlementRecordViewModel: AgencySettlementRecordViewModel by activityViewModels()
    val agencyInfoViewModel: AgencyInfoViewModel by activityViewModels()
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): LayoutBinding = SettlementConfirmBinding.inflate(layoutInflater, parent)

    override fun bindData() {

        // Null records are ignored, and each nullable amount falls back to "0", so a missing
        // unsettledSalary shows as ": $0".
        settlementRecordViewModel.settlementRecord.observe(this){
            if (it != null) {
                val b = binding as SettlementConfirmBinding
                b.settlementNum.text = "$" + (it.settlementSalary ?: "0")
                b.salaryValue.text = ": $" + (it.unsettledSalary ?: "0")
                b.rewardsValue.text = ": $" + (it.unsettledTgReward ?: "0")
                b.advanceValue.text = ": $" + (it.overDrawSalary ?: "0")
                // The borrowed amount is passed to a string resource as a format argument and,
                // unlike the fields above, has no "0" fallback.
                b.borrowedValue.text = b.borrowedValue.resources.getString(R.string.text_title_borrowed_amount, it.advanceSalary)
            }
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding as SettlementConfirmBinding

            // Only this variant makes the borrowed row visible; the Myself dialog uses the same
            // layout without touching this row.
            b.borrowedValue.visibility = View.VISIBLE

        // Both buttons share one listener class and are told apart by the int passed with this
        // dialog: 0 for cancel, 1 for confirm.
        b.cancelText.setOnClickListener(SettlementMasterClickListener(this,0))
        b.confirmText.setOnClickListener(SettlementMasterClickListener(this,1))

        settlementRecordViewModel.settlementResult.observe(this){it?: return@observe
            if (it.code == 200){
                agencyInfoViewModel.getAgencyInfo()
                AppHelpers.showToast(getString(R.string.lantaren_create_success))
            }else{
                AppHelpers.showToast(it.msg)
            }
            dismissAllowingStateLoss()
        }

        // Load the settlement record shown in this dialog
        settlementRecordViewModel.fetchAgencySettlementRecord()


    }



}
