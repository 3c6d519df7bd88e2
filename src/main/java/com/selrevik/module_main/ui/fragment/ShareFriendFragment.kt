/*
 * Shows a pageable, selectable list of friends and sends the picked ids to a report held in an
 * activity-scoped view model. The presenter fetches pages and calls back into onContactsLoaded,
 * which replaces or appends adapter rows. Each selection change in the adapter re-checks whether
 * the confirm button should be enabled. On confirm, the selected ids go to submitReport or
 * submitReportDetail depending on reportExtra, and the enclosing dialog is closed.
 */
package com.selrevik.module_main.ui.fragment

import app.model.ShareToContactBean as ShareContact
import contract.ShareToFriendMvpView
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
import com.selrevik.module_main.present.ShareToFriendPresenter
import com.selrevik.module_main.ui.adapter.ShareToContactAdapter
import kotlin.reflect.showToast

class ShareFriendFragment:BaseLazyFragment<BasePresenter<*>, ShareContactBinding>(),ShareToFriendMvpView {

    /**
     * Scoped to the host activity, so every fragment of that activity obtaining it this way shares
     * one ChatReportPresenter and its reportExtra.
     */
    private val viewModel by activityViewModels<ChatReportPresenter>()

    /**
     * Callback run by the adapter; the button is enabled only while some row has selected equal to
     * true, so a null flag counts as unselected.
     */
    val contactAdapter = ShareToContactAdapter {
        val hasSelected = data.any { it.selected == true }
        binding.confirmButton.isEnabled = hasSelected
    }

    override fun createPresenter(): BasePresenter<*> {
        return ShareToFriendPresenter(this)
    }
    override fun onLazyLoad() {

    }
    override fun initData() {
        ViewClickUtils.click(binding.confirmButton) {
            val reportExtra = viewModel.reportExtra
            // A null or empty reportExtra sends the ids to submitReportDetail instead; e.g.
            // selected rows with ids 3 and 7 give ArrayList [3, 7] either way.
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
            // The toast appears even when the parent is not a DialogFragment and nothing was
            // dismissed.
            R.string.text_invite_success.showToast()
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = contactAdapter
        contactAdapter.apply {
            this.bindToRecyclerView(binding.recyclerView)
            headAndEmptyEnable = true
            setEmptyView(binding.recyclerView, R.layout.view_empty)
            // Load-more and pull-to-refresh each get their own ShareFriendListener instance bound
            // to this fragment.
            setOnLoadMoreListener(ShareFriendListener(this@ShareFriendFragment), binding.recyclerView)
        }
        binding.refreshLayout.apply {
            setOnRefreshListener(ShareFriendListener(this@ShareFriendFragment))
        }
        (presenter as ShareToFriendPresenter).loadFriends(0)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ShareContactBinding {
        // The container is not passed, so the root view is inflated without layout params from a
        // parent.
        return ShareContactBinding.inflate(inflater)
    }

    override fun onContactsLoaded(
        friendList: List<ShareContact>?,
        isRefresh: Boolean,
        noMoreData: Boolean
    ) {
        // A refresh replaces all rows with whatever list arrives, null included; a later page is
        // appended only when non-null, so a null page leaves the rows unchanged.
        if (isRefresh)
            contactAdapter.setNewData(friendList)
        else if (friendList != null) {
            contactAdapter.addData(friendList)
        }
        // The refresh indicator is finished after every delivery, whether it was a refresh or a
        // later page.
        binding.refreshLayout.finishRefresh(true)
        if (noMoreData)
            contactAdapter.loadMoreComplete()
        else
            contactAdapter.loadMoreEnd()
    }
}
