/*
 * Shows a bottom dialog that lists users who can be invited to a mic, and pages through them by
 * item offset. inflateBinding builds the BlurListPanel by hand. initView then needs the
 * activity-scoped room info: without a room id the dialog closes before any observer is
 * registered. The dialog-scoped InviteUpMicViewModel feeds three LiveData streams: a formatted
 * heading, a user to remove, and pages of users. pageIndex carries the count of loaded rows into
 * the next getUserList call.
 */
package com.lantaren.ui.dialog

import com.net.retrofit.bean.InviteUpMicListResponse
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.BlurListPanel
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.widget.BlurView3
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.ui.adapter.InviteApplyUpMicAdapter
import com.lantaren.ui.viewmodel.InviteUpMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import androidx.viewbinding.ViewBindings

class InviteUpMicDialog : BaseDialogFragment<BlurListPanel>() {
    /**
     * Scoped to this dialog, so its state ends with the dialog; lantaRenViewModel is shared with
     * the host activity and supplies the room.
     */
    val inviteViewModel by viewModels<InviteUpMicViewModel>()
    private val lantaRenViewModel by activityViewModels<LantaRenViewModel>()
    @JvmField val inviteApplyAdapter = InviteApplyUpMicAdapter()
    @JvmField var selectMicNum = 0

    companion object {}

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BlurListPanel {
        // Inflated without a parent, so the root gets no parent layout params; it must be a
        // ConstraintLayout because of the cast below.
        val view = inflater.inflate(R.layout.lantaren_dialog_invite_up_mic, null, false)
        // Id of the child view that is checked next; reported if it is missing
        var missingId = R.id.bg_blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.bg_blur_view) as BlurView3?
        if (blurView != null) {
            missingId = R.id.rv_waiting_member_list
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_waiting_member_list) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.srl_apply_up_mic_list
                val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_apply_up_mic_list) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.tv_title
                    val titleView = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
                    if (titleView != null) {
                        return BlurListPanel(
                            view as ConstraintLayout,
                            blurView,
                            recyclerView,
                            refreshLayout,
                            titleView
                        )
                    }
                }
            }
        }
        // Example: if the refresh layout is absent, missingId already holds srl_apply_up_mic_list,
        // so the message names that id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        val decorView = requireActivity().window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        // The blur samples the activity's content view; the !! throws if the activity has no
        // content view.
        binding.blurView.setupBlur(rootView!!, 20f)

        // Falls back to 0 when the dialog has no arguments; getInt also gives 0 when the key is
        // absent.
        selectMicNum = arguments?.getInt("key_select_mic_num") ?: 0

        // Read once here, so a room id that arrives later is not picked up; returning early leaves
        // the list empty and unobserved.
        val roomId = lantaRenViewModel.roomInfo.value?.roomId
        if (roomId == null) {
            dismissAllowingStateLoss()
            return
        }
        inviteViewModel.inviteKeyword = roomId

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = inviteApplyAdapter
        }

        // The message value fills the string resource's format placeholder, and the result is
        // parsed as HTML before display.
        inviteViewModel.messageLiveData.observe(this) {
            binding.emptyText.text =
                Html.fromHtml(getStringRes(R.string.lantaren_invite_user_title).format(it))
        }

        inviteViewModel.invitedUserLiveData.observe(this) {
            // Matches by userId, not by object identity, so a fresh User instance from the view
            // model still removes the existing row; only the first match is removed.
            val index = inviteApplyAdapter.data.indexOfFirst { user -> it.userId == (user as InviteUpMicListResponse.User?)?.userId }
            if (index >= 0) {
                inviteApplyAdapter.remove(index)
            }
        }

        inviteViewModel.userListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh(true)
            // Set on the first page response, so the empty layout cannot show before any result
            // has arrived.
            if (inviteApplyAdapter.emptyView == null) {
                inviteApplyAdapter.setEmptyView(
                    R.layout.lantaren_empty_no_list,
                    binding.recyclerView
                )
            }
            val data = it?.list
            // The list ends when the page is null or empty, or when hasMore is false or null; for
            // example, 20 users with hasMore true keep loading enabled.
            val loadEnd =
                if (data.isNullOrEmpty()) {
                    true
                } else {
                    it?.hasMore != true
                }

            // pageIndex 0 means a first load or a refresh, so even a null list clears the rows;
            // later pages append only when they have items.
            if (pageIndex == 0) {
                inviteApplyAdapter.setNewData(data)
            } else if (!data.isNullOrEmpty()) {
                inviteApplyAdapter.addData(data)
            }

            if (loadEnd) {
                inviteApplyAdapter.loadMoreEnd()
            } else {
                inviteApplyAdapter.loadMoreComplete()
            }
            // Holds the row count as the offset of the next page: after a first page of 20 rows
            // and a second of 15, it is 35.
            pageIndex = inviteApplyAdapter.data.size
        }

        // Loads the first page; pageIndex is still 0 here unless it was set before initView ran.
        inviteViewModel.getUserList(pageIndex)

        binding.refreshLayout.setOnRefreshListener(InviteDialogClickListener(this))
        inviteApplyAdapter.setOnItemChildClickListener(InviteDialogClickListener(this))
    }

    /**
     * Declared after initView but initialised at construction, so it is already 0 when initView
     * first reads it.
     */
    @JvmField var pageIndex = 0

}
