/*
 * Shows a list of agency master salary entries for a month range and lets the user pick a new
 * range in a two-date dialog. inflateBinding builds the view binding by hand. initViews attaches
 * the adapter and sets the date label. loadData asks the activity-scoped view model for agency
 * info and the fragment-scoped one for salary data, then pushes each salaryList into the adapter.
 * initListeners opens the dialog, which is created once on the first tap and reused after that.
 */
package com.lantaren.ui.fragment.agency.agentDetails

import app.lantaren.binding.TextRecyclerBinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.emicaluclator.loancalculations.R
import com.example.common.utils.DateUtils
import com.example.common.view.dialog.ChooseTwoDateDialog
import com.example.common.view.videoPhotoView.setSafeClickListener
import com.example.common.widget.DateView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.agency.masterDetails.AgencyMasterSalaryAdapter
import com.lantaren.ui.viewmodel.AgencyInfoViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMasterAndMemberDetailsViewModel

import androidx.viewbinding.ViewBindings

class AgencyMasterSalaryFragment : BaseFragment<TextRecyclerBinding>() {
    /**
     * Stays null until the first tap on dateTv, then holds the same dialog for the rest of the
     * fragment's life.
     */
    var salaryDialog: ChooseTwoDateDialog? = null
    /**
     * Lazy, so binding.recyclerView is first read in initViews, when the adapter is attached; the
     * empty view goes on that same RecyclerView.
     */
    private val adapter by lazy {
        AgencyMasterSalaryAdapter().apply {
            setEmptyView(binding.recyclerView, R.layout.lantaren_base_empty_view)
        }
    }

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity; the view
     * model below belongs to this fragment alone.
     */
    private val agencyInfoViewModel: AgencyInfoViewModel by activityViewModels()
    val agencyMasterDetailsViewModel: AgencyMasterAndMemberDetailsViewModel by viewModels()

    companion object {
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The start and end are both the current month, so the label shows the same value twice
        // around the dash, matching the range that loadData requests.
        binding.dateTv.text = "${DateUtils.getCurrentYearMonth()}-${DateUtils.getCurrentYearMonth()}"
    }

    override fun loadData() {
        agencyInfoViewModel.getAgencyInfo()
        // The agency info is only observed here, nothing is shown from it
        agencyInfoViewModel.agencyInfo.observe(this) {

        }

        // The initial request uses the current month as both ends of the range, the same one shown
        // in dateTv.
        agencyMasterDetailsViewModel.loadAgencyMasterSalaryInfo(
            DateUtils.getCurrentYearMonth(),
            DateUtils.getCurrentYearMonth(),
        )
        agencyMasterDetailsViewModel.agencyMasterSalaryInfo.observe(this) {
            // A null result passes null on to setNewData rather than skipping the update.
            adapter.setNewData(it?.salaryList)
        }
    }

    override fun initListeners() {
        binding.dateTv.setSafeClickListener {
            if (salaryDialog == null) {
                // The listener gets this fragment instance and is attached only once, when the
                // dialog is built.
                salaryDialog = ChooseTwoDateDialog(requireContext(), DateView.Type.noDays1MonthTo12Month).apply {
                    listener = SalaryDateListener(this@AgencyMasterSalaryFragment)
                }
            }
            // The non-null assertion holds because the branch above assigns the dialog whenever it
            // was null.
            salaryDialog!!.show()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): TextRecyclerBinding {
        // Inflated with no parent, so the returned view is the layout's root; the cast at the end
        // requires that root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_master_salary, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.agencyMember
        if (ViewBindings.findChildViewById(view, R.id.agencyMember) as TextView? != null) {
            missingId = R.id.agencyMemberLl
            if (ViewBindings.findChildViewById(view, R.id.agencyMemberLl) as LinearLayout? != null) {
                missingId = R.id.dateTv
                val dateTv = ViewBindings.findChildViewById(view, R.id.dateTv) as TextView?
                if (dateTv != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.topLine
                        val topLine = ViewBindings.findChildViewById(view, R.id.topLine) as View?
                        if (topLine != null) {
                            missingId = R.id.totalDiamond
                            if (ViewBindings.findChildViewById(view, R.id.totalDiamond) as TextView? != null) {
                                missingId = R.id.totalDiamondLl
                                if (ViewBindings.findChildViewById(view, R.id.totalDiamondLl) as LinearLayout? != null) {
                                    missingId = R.id.totalIncome
                                    if (ViewBindings.findChildViewById(view, R.id.totalIncome) as TextView? != null) {
                                        missingId = R.id.totalIncomeLl
                                        if (ViewBindings.findChildViewById(view, R.id.totalIncomeLl) as LinearLayout? != null) {
                                            missingId = R.id.totalLl
                                            if (ViewBindings.findChildViewById(view, R.id.totalLl) as LinearLayout? != null) {
                                                // Only topLine, dateTv, the root and recyclerView go
                                                // into the binding; the other lookups only check
                                                // that those views exist.
                                                return TextRecyclerBinding(topLine, dateTv, view as ConstraintLayout, recyclerView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first view not found; for
        // example, if dateTv is absent, the message carries the resource name of R.id.dateTv.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
