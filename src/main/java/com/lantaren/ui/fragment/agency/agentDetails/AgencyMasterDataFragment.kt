/*
 * Shows agency master data for a date range in a list. loadData requests the last 30 days and
 * observes the result, replacing the adapter's data on each emission. initViews attaches the
 * adapter to the RecyclerView and writes the default range into the title. Tapping the title opens
 * a two-date dialog whose listener is DataDateListener. The binding is built by hand from the
 * inflated layout.
 */
package com.lantaren.ui.fragment.agency.agentDetails

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.TitledListBinding
import androidx.viewbinding.ViewBinding as BindingContract
import com.example.common.utils.DateUtils
import com.example.common.view.dialog.ChooseTwoDateDialog
import com.example.common.view.videoPhotoView.click
import com.example.common.widget.DateView
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.agency.masterDetails.AgencyMasterDataAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMasterAndMemberDetailsViewModel
import com.google.android.exoplayer2.video.abzjqhgw_2
import com.emicaluclator.loancalculations.R

class AgencyMasterDataFragment : BaseFragment<ViewBinding>() {
    val viewModel: AgencyMasterAndMemberDetailsViewModel by viewModels()
    private var dateDialog: ChooseTwoDateDialog? = null
    /**
     * Created on first access, which must come after binding is set, because the empty view is
     * attached to the binding's list.
     */
    val mAdapter by lazy {
        return@lazy AgencyMasterDataAdapter().apply {
            setEmptyView((binding as TitledListBinding).itemList, R.layout.lantaren_base_empty_view)
        }
    }

    /**
     * In the shown code these are set only in initViews, to the same 30-day default range that
     * loadData requests.
     */
    var startDate: String? = null
    var endDate: String? = null

    override fun loadData() {
        viewModel.loadAgencyMasterDataInfo(
            DateUtils.get30DaysAgoDate(), DateUtils.getTodayDate()
        )

        viewModel.agencyMasterDataInfo.observe(this) {
            mAdapter.setNewData(it?.dataList)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): BindingContract {
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_master_data, null, false)
        // id is reassigned before each lookup so the error names the view that was missing: if
        // dateTv is found but recyclerView is not, the message names recyclerView.
        var id = R.id.dateTv
        val date: TextView? = view.findViewById(id)
        if (date != null) {
            id = R.id.recyclerView
            val recyclerView: RecyclerView? = view.findViewById(id)
            if (recyclerView != null) {
                return TitledListBinding(date, view as ConstraintLayout, recyclerView)
            }
        }
        // Reached only when a required view is absent from the inflated layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val listBinding = binding as TitledListBinding
        val layoutManager = LinearLayoutManager(requireContext())
        listBinding.itemList.layoutManager = layoutManager
        listBinding.itemList.adapter = mAdapter
        startDate = DateUtils.get30DaysAgoDate()
        endDate = DateUtils.getTodayDate()
        (binding as TitledListBinding).titleText.text =
            "${DateUtils.get30DaysAgoDate()}-${DateUtils.getTodayDate()}"
    }

    override fun initListeners() {
        (binding as TitledListBinding).titleText.click {
            // The dialog is created on the first tap and reused on later taps, so its listener is
            // attached once.
            if (dateDialog == null) dateDialog = ChooseTwoDateDialog(
                requireContext(), DateView.Type.last30DayToNow
            ).apply { listener = DataDateListener(this@AgencyMasterDataFragment) }
            dateDialog!!.show()
        }

        mAdapter.onItemClickListener = abzjqhgw_2(this, 23)
    }

    companion object
}
