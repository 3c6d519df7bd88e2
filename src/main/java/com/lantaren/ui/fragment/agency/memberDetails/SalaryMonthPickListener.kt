/*
 * Handles a year-month choice by storing it on the salary fragment, showing it as text and
 * reloading salary info for that month; a full-day choice is ignored.
 */
package com.lantaren.ui.fragment.agency.memberDetails

import app.lantaren.binding.StatsBinding
import com.example.common.view.dialog.ChooseDataDialog

class SalaryMonthPickListener(
    private val fragment: AgencyMemberSalaryFragment
) : ChooseDataDialog.DateChooseListener {

    override fun onYearMonthConfirmed(year: Int, month: Int) {
        fragment.selectedYear = year
        fragment.selectedMonth = month

        with(fragment) {
            stringBuilder.clear()
            // The builder lives on the fragment and is reused, so it is cleared first; month 3 is
            // zero-padded, giving year-03.
            stringBuilder.append(selectedYear).append("-").append("%02d".format(selectedMonth))
            (binding as StatsBinding).secondStatText.text = stringBuilder

            viewModel.loadAgencyMemberSalaryInfo(stringBuilder.toString())
        }

    }

    /**
     * Left empty, so picking a specific day changes nothing.
     */
    override fun onDateConfirmed(year: Int, month: Int, day: Int) {

    }


}
