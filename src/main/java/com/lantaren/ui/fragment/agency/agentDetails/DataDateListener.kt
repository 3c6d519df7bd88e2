/*
 * Handles a chosen date range for AgencyMasterDataFragment: it keeps the API-format dates on the
 * fragment, shows the display-format range as the title, and reloads the master data for that
 * range.
 */
package com.lantaren.ui.fragment.agency.agentDetails

import app.lantaren.binding.TitledListBinding
import com.example.common.view.dialog.ChooseTwoDateDialog

class DataDateListener( private val fragment: AgencyMasterDataFragment) : ChooseTwoDateDialog.OnDatesSelectedListener {
    override fun onDatesSelected(
        startShowDate: String,
        startApiDate: String,
        endShowDate: String,
        endApiDate: String
    ) {
        // Stores the API-format dates, not the display ones.
        fragment.startDate = startApiDate
        fragment.endDate = endApiDate
        (fragment.binding as TitledListBinding).titleText.text = "${startShowDate}-$endShowDate"
        fragment.viewModel.loadAgencyMasterDataInfo(startApiDate, endApiDate)
    }
}
