/*
 * Fragment that shows an agency member's monthly salary figures. It inflates its layout into a
 * StatsBinding and asks the shared view model for salary info for the current year-month. It then
 * writes each observed value into a text field, with "0.00" for any missing value. Tapping the
 * date field opens a month-picker dialog that is built once, reused afterwards, and seeded with
 * the stored year and month before each show.
 */
package com.lantaren.ui.fragment.agency.memberDetails

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.lantaren.binding.StatsBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DateUtils
import com.example.common.view.dialog.ChooseDataDialog
import com.example.common.view.videoPhotoView.click
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.agency.AgencyMasterAndMemberDetailsViewModel
import androidx.viewbinding.ViewBindings

class AgencyMemberSalaryFragment : BaseFragment<StatsBinding>() {

    val stringBuilder = StringBuilder()

    /**
     * Year and month passed to the picker on every tap; both start at 0 until something else
     * assigns them.
     */
    var selectedYear = 0

    var selectedMonth = 0

    /**
     * Built on the first tap and kept, so later taps reuse the same dialog instance and its
     * callback.
     */
    var dialog: ChooseDataDialog? = null

    /**
     * Fragment-scoped view model, so the salary LiveData survives configuration changes of this
     * fragment.
     */
    val viewModel by viewModels<AgencyMasterAndMemberDetailsViewModel>()

    companion object {
    }

    // Inflates the layout and binds the required child views, failing on the first missing one
    override fun inflateBinding(inflater: LayoutInflater): StatsBinding {
        // Inflated without a parent and not attached, so the detached root is handed back for the
        // host to add.
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_member_salary, null, false)
        // id is set to each view's resource just before its lookup, so after any failed lookup it
        // names the first missing view; for example, if dateTv is absent, the throw reports
        // R.id.dateTv.
        var id = R.id.coinConversion
        val coinConversion = ViewBindings.findChildViewById(view, R.id.coinConversion) as TextView?
        if (coinConversion != null) {
            id = R.id.dateTv
            val dateTv = ViewBindings.findChildViewById(view, R.id.dateTv) as TextView?
            if (dateTv != null) {
                id = R.id.diamondTransfer
                val diamondTransfer = ViewBindings.findChildViewById(view, R.id.diamondTransfer) as TextView?
                if (diamondTransfer != null) {
                    id = R.id.line
                    val line = ViewBindings.findChildViewById(view, R.id.line) as View?
                    if (line != null) {
                        id = R.id.monthlyBalance
                        val monthlyBalance = ViewBindings.findChildViewById(view, R.id.monthlyBalance) as TextView?
                        if (monthlyBalance != null) {
                            id = R.id.monthlyDiamond
                            val monthlyDiamond = ViewBindings.findChildViewById(view, R.id.monthlyDiamond) as TextView?
                            if (monthlyDiamond != null) {
                                id = R.id.salaryWithdrawal
                                val salaryWithdrawal = ViewBindings.findChildViewById(view, R.id.salaryWithdrawal) as TextView?
                                if (salaryWithdrawal != null) {
                                    id = R.id.targetLl
                                    // targetLl only has to exist; it is not passed into the
                                    // binding.
                                    if ((ViewBindings.findChildViewById(view, R.id.targetLl) as LinearLayout?) != null) {
                                        // The root cast expects the layout's top element to be a
                                        // ConstraintLayout.
                                        return StatsBinding(
                                            view as ConstraintLayout, coinConversion, dateTv, diamondTransfer,
                                            line, monthlyBalance, monthlyDiamond, salaryWithdrawal
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which makes the error message
        // readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData() {
        // Only requests data; the figures arrive later through the LiveData observed just below.
        viewModel.loadAgencyMemberSalaryInfo(DateUtils.getYearMonth())
        // A null result, or a null field within it, falls back to "0.00" for each text view on its
        // own.
        viewModel.agencyMemberSalaryInfo.observe(this) {
            binding.fifthStatText.text = it?.target ?: "0.00"
            binding.fourthStatText.text = it?.balance ?: "0.00"
            binding.sixthStatText.text = it?.salaryWithdraw ?: "0.00"
            binding.firstStatText.text = it?.coinConversion ?: "0.00"
            binding.thirdStatText.text = it?.diamondTransfer ?: "0.00"
        }
    }

    override fun initViews() {
        binding.apply {
            // Shows the same year-month string that the first salary request used.
            secondStatText.text = DateUtils.getYearMonth()
        }
    }

    override fun initListeners() {
        binding.secondStatText.click {
            if (dialog == null) {
                val chooseDialog = ChooseDataDialog(requireContext(), false)
                dialog = chooseDialog
                // The listener holds this fragment, so the dialog's picks can reach it.
                chooseDialog.callback = SalaryMonthPickListener(this@AgencyMemberSalaryFragment)
            }
            // Re-seeded on every tap so the dialog opens on the fragment's current selection
            // rather than its own last state.
            dialog!!.currentYear = selectedYear
            dialog!!.currentMonth = selectedMonth
            dialog!!.show()
        }
    }

}
