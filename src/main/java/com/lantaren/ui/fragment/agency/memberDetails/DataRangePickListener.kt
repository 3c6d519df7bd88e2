/*
 * Takes the two dates picked in a two-date dialog, shows their display forms as the fragment's
 * subtitle and reloads member data for that range.
 */
package com.lantaren.ui.fragment.agency.memberDetails

import app.lantaren.binding.RecyclerListBinding2
import com.example.common.view.dialog.ChooseTwoDateDialog

class DataRangePickListener(
    private val fragment: AgencyMemberDataFragment
) : ChooseTwoDateDialog.OnDatesSelectedListener {
    override fun onDatesSelected(
        startShowDate: String,
        startApiDate: String,
        endShowDate: String,
        endApiDate: String
    ) {
        (fragment.binding as RecyclerListBinding2).subtitleText.text = "$startShowDate-$endShowDate"
        // The API-format dates, not the display strings, go to the view model along with the
        // fragment's userId.
        fragment.viewModel.loadAgencyMemberDataInfo(
            startApiDate,
            endApiDate,
            fragment.userId
        )
    }
}
