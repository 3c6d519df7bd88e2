/*
 * Shows one agency member's diamond target, active-day count and daily target list for a date
 * range. The arguments from newInstance decide the mode. With a userId, the range passed in is
 * fixed and the date label is disabled. Without one, the last 30 days up to today are shown, and
 * the label opens a date-range dialog. initViews reads the arguments and attaches the adapter, and
 * loadData asks the view model for data and observes the result, which fills the labels and the
 * list.
 */
package com.lantaren.ui.fragment.agency.memberDetails

import android.view.View
import databinding.VoiceroomFragmentAgencyMemberDataBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.emicaluclator.loancalculations.R
import com.example.common.utils.DateUtils
import com.example.common.view.dialog.ChooseTwoDateDialog
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.DateView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.agency.memberDetails.AgencyMemberDataAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMasterAndMemberDetailsViewModel

import androidx.viewbinding.ViewBindings

class AgencyMemberDataFragment :
    BaseFragment<VoiceroomFragmentAgencyMemberDataBinding>() {
    /**
     * Created on the first tap of the date label and reused on later taps.
     */
    var dateDialog: ChooseTwoDateDialog? = null

    /**
     * Read from the arguments in initViews. A non-empty value switches the screen to fixed-range
     * mode.
     */
    var userId: String? = null
    var startShowDate: String? = null

    var endShowDate: String? = null
    val viewModel: AgencyMasterAndMemberDetailsViewModel by viewModels()
    /**
     * Lazy because it touches binding, so its first access must come after the binding exists.
     * Here that first access is in initViews, when the adapter is attached to the list.
     */
    val mAdapter by lazy {
        AgencyMemberDataAdapter().apply {
            setEmptyView(binding.recyclerView, R.layout.lantaren_base_empty_view)
        }
    }

    override fun loadData() {
        // With a userId, a missing date becomes an empty string instead of falling back to the
        // 30-day range.
        if (!userId.isNullOrEmpty()) {
            viewModel.loadAgencyMemberDataInfo(startShowDate ?: "", endShowDate ?: "", userId)
        } else {
            viewModel.loadAgencyMemberDataInfo(
                DateUtils.get30DaysAgoDate(),
                DateUtils.getTodayDate(),
                userId
            )
        }
        // A null result sets both labels to null text and passes null to setNewData.
        viewModel.agencyMemberDataInfo.observe(this) {
            binding.totalDiamond.text = it?.diamondTarget
            binding.activeDays.text = it?.activeDays
            mAdapter.setNewData(it?.dailyTargetList)
        }
    }

    override fun initViews() {
        userId = arguments?.getString("userId")
        startShowDate = arguments?.getString("startShowDate")
        endShowDate = arguments?.getString("endShowDate")
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = mAdapter
        }
        if (!userId.isNullOrEmpty()) {
            // Clears the label's drawables and disables it, so the passed-in range cannot be
            // changed from this screen.
            binding.dateTv.setCompoundDrawables(null, null, null, null)
            binding.dateTv.text =
                "$startShowDate-$endShowDate"
            binding.dateTv.isEnabled = false

        } else {
            // Shows the same default range that loadData requests when no userId is set.
            binding.dateTv.text =
                "${DateUtils.get30DaysAgoDate()}-${DateUtils.getTodayDate()}"
            binding.dateTv.isEnabled = true
        }
    }

    override fun initListeners() {
        ViewClickUtils.setClickListener(binding.dateTv) {
            if (dateDialog == null) {
                dateDialog =
                    ChooseTwoDateDialog(requireContext(), DateView.Type.last30DayToNow)
                dateDialog?.listener = DataRangePickListener(this)
            }
            dateDialog!!.show()

        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentAgencyMemberDataBinding {
        // Inflated with no parent and not attached. The root must be a ConstraintLayout, as the
        // cast in the return requires.
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_member_data, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.activeDays
        val activeDays = ViewBindings.findChildViewById(view, R.id.activeDays) as TextView?
        if (activeDays != null) {
            missingId = R.id.dateTv
            val dateTv = ViewBindings.findChildViewById(view, R.id.dateTv) as TextView?
            if (dateTv != null) {
                missingId = R.id.line
                val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                if (line != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.targetLl
                        // targetLl must exist in the layout but is not kept in the binding.
                        if (ViewBindings.findChildViewById(view, R.id.targetLl) as LinearLayout? != null) {
                            missingId = R.id.totalDiamond
                            val totalDiamond = ViewBindings.findChildViewById(view, R.id.totalDiamond) as TextView?
                            if (totalDiamond != null) {
                                return VoiceroomFragmentAgencyMemberDataBinding(
                                    view as ConstraintLayout,
                                    activeDays,
                                    dateTv,
                                    line,
                                    recyclerView,
                                    totalDiamond
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first view that failed lookup into its resource name. For example, a
        // layout lacking only totalDiamond reports that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            userId: String?,
            startShowDate: String?,
            endShowDate: String?
        ): AgencyMemberDataFragment {
            // Stores the three values under the same keys that initViews reads. Null values are
            // stored as given.
            val fragment = AgencyMemberDataFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putString("startShowDate", startShowDate)
            args.putString("endShowDate", endShowDate)
            fragment.arguments = args
            return fragment
        }
    }
}
