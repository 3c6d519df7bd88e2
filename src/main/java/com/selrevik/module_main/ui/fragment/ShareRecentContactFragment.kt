/*
 * Lists recent contacts for selection and submits the chosen ids to a report kept in an
 * activity-scoped view model. Setup in initData wires the adapter, empty view and refresh and
 * load-more listeners, then asks the presenter for the first batch before the confirm button is
 * hooked up. Results return through onContactsLoaded, which replaces rows on refresh and appends
 * them otherwise. Confirm picks submitReport or submitReportDetail from reportExtra, dismisses the
 * parent dialog and shows a toast.
 */
package com.selrevik.module_main.ui.fragment

import app.model.ShareToContactBean as ShareContact
import contract.ShareToRecentContactMvpView
import mvp.BasePresenter
import databinding.ShareContactBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.present.ChatReportPresenter
import com.selrevik.module_main.present.ShareToRecentContactPresenter
import com.selrevik.module_main.ui.adapter.ShareToContactAdapter
import kotlin.reflect.showToast

class ShareRecentContactFragment :BaseLazyFragment<BasePresenter<*>, ShareContactBinding>(),ShareToRecentContactMvpView {

    /**
     * Shared with the host activity, so reportExtra set elsewhere in that activity decides which
     * submit call is used here.
     */
    private val viewModel by activityViewModels<ChatReportPresenter>()
    /**
     * Enables confirm only while at least one row is marked selected; rows whose flag is null or
     * false do not count.
     */
    private val contactAdapter = ShareToContactAdapter{
        val hasSelected = data.any { it.selected == true }
        binding.confirmButton.isEnabled = hasSelected
    }

    override fun onLazyLoad() {
    }
    override fun createPresenter(): BasePresenter<*> {
        return ShareToRecentContactPresenter(this)
    }
    override fun initData() {
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = contactAdapter
        contactAdapter.apply {
            this.bindToRecyclerView(binding.recyclerView)
            headAndEmptyEnable = true
            setEmptyView(binding.recyclerView, R.layout.view_empty)
            // Separate ShareRecentContactListener instances serve load-more here and refresh
            // below, both tied to this fragment.
            setOnLoadMoreListener(ShareRecentContactListener(this@ShareRecentContactFragment), binding.recyclerView)
        }
        binding.refreshLayout.apply {
            setOnRefreshListener(ShareRecentContactListener(this@ShareRecentContactFragment))
        }

        (presenter as ShareToRecentContactPresenter).loadRecentContacts(true)
        ViewClickUtils.click(binding.confirmButton) {
            val reportExtra = viewModel.reportExtra
            // Non-empty reportExtra means submitReport; null or empty means submitReportDetail.
            // Both receive the ids of selected rows in adapter order, e.g. [5, 9].
            if (!reportExtra.isNullOrEmpty()) {
                val selectedContacts =
                    contactAdapter.data.filter { it.selected == true }
                viewModel.submitReport(selectedContacts.map { it.id }.toCollection(ArrayList()))

            }else{
                val selectedContacts =
                    contactAdapter.data.filter { it.selected == true }
                viewModel.submitReportDetail(selectedContacts.map { it.id }.toCollection(ArrayList()))

            }
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            // Shown after dismissal is attempted, and still shown if the parent is not a
            // DialogFragment.
            R.string.text_invite_success.showToast()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ShareContactBinding {
        // Inflated with no parent container, so no parent layout params are applied to the root.
        return ShareContactBinding.inflate(inflater)
    }

    override fun onContactsLoaded(recentList: List<ShareContact>?, isRefresh: Boolean,noMoreData: Boolean) {
        // Refresh results overwrite the rows, even a null list; a non-refresh result is appended
        // only when it is non-null.
        if (isRefresh)
            contactAdapter.setNewData(recentList)
        else if (recentList != null) {
            contactAdapter.addData(recentList)
        }
        // The pull-to-refresh spinner is stopped on every result, so a load-more result also ends
        // any refresh in progress.
        binding.refreshLayout.finishRefresh(true)
        if (noMoreData)
            contactAdapter.loadMoreComplete()
        else
            contactAdapter.loadMoreEnd()
    }
}
