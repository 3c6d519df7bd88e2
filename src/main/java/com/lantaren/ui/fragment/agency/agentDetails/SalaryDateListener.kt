/*
 * Handles a chosen date range for AgencyMasterSalaryFragment: it shows the display-format range in
 * the title and reloads the salary info using the API-format dates.
 */
package com.lantaren.ui.fragment.agency.agentDetails

import app.lantaren.binding.TextRecyclerBinding
import com.example.common.view.dialog.ChooseTwoDateDialog

class SalaryDateListener(private val fragment: AgencyMasterSalaryFragment) : ChooseTwoDateDialog.OnDatesSelectedListener {
    override fun onDatesSelected(
        startShowDate: String,
        startApiDate: String,
        endShowDate: String,
        endApiDate: String
    ) {
        (fragment.binding as TextRecyclerBinding).titleText.text = "${startShowDate}-$endShowDate"
        // Unlike DataDateListener, this listener keeps no dates on the fragment and only passes
        // them to the reload.
        fragment.agencyMasterDetailsViewModel.loadAgencyMasterSalaryInfo(startApiDate, endApiDate)
    }
}
