/*
 * Shows a room's online members in a blurred dialog that supports pull-to-refresh and load-more,
 * and marks which members hold a mic seat. The members view model fills the adapter's rows. The
 * activity-scoped mic view model keeps the adapter's set of on-mic user ids current, and only rows
 * whose mic state changed are redrawn, using a payload. Refresh, load-more and item clicks all go
 * to LantaRenMembersListener, and setupViews ends by starting a refresh.
 */
package com.lantaren.ui.dialog

import databinding.VoiceRoomDialogMembersBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.widget.BlurView3
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.ui.adapter.LantaRenMembersAdapter
import com.lantaren.ui.viewmodel.LantaRenMembersViewModel
import com.lantaren.utils.setupBlur
import androidx.viewbinding.ViewBindings

class LantaRenMembersDialog : BaseDialogFragment<VoiceRoomDialogMembersBinding>() {

    val membersViewModel by viewModels<LantaRenMembersViewModel>()
    private val membersAdapter by lazy {
        LantaRenMembersAdapter()
    }

    @JvmName("membersAdapterOf")
    fun getMembersAdapter() = membersAdapter

    /**
     * The delegate resolves the model on its first read inside setupViews, and the binder observer
     * it registers uses this dialog as its lifecycle owner.
     */
    private val micViewModel by ActivityMicViewModelLazy(this)

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VoiceRoomDialogMembersBinding {
        // The variable id always holds the view being checked, so the exception names the first
        // view that is missing. For example, a missing refresh layout reports
        // members_refresh_layout. The title TextView must exist but is not stored in the binding.
        val view = inflater.inflate(R.layout.lantaren_dialog_members, parent, false)
        // 依次查找必需的子View，缺失时报告对应的ID
        var id = R.id.bv_online_member
        val blurView = ViewBindings.findChildViewById(view, R.id.bv_online_member) as BlurView3?
        if (blurView != null) {
            id = R.id.members_refresh_layout
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.members_refresh_layout) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.voice_room_rv_dialog_members
                val recyclerView = ViewBindings.findChildViewById(view, R.id.voice_room_rv_dialog_members) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.voice_room_tv_dialog_members_title
                    if ((ViewBindings.findChildViewById(view, R.id.voice_room_tv_dialog_members_title) as TextView?) != null) {
                        return VoiceRoomDialogMembersBinding(view as ConstraintLayout, blurView, refreshLayout, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun shouldBlurBackground(): Boolean? = true

    override fun getDialogHeight(): Int = 80

    override fun setupViews() {
        // 设置模糊效果
        val decorView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // The activity's content view is the blur source, with a radius of 20f.
        binding.blurView.setupBlur(decorView, 20f)

        // 初始化RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = membersAdapter

        // 设置下拉刷新
        binding.refreshLayout.setOnLoadMoreListener(LantaRenMembersListener(this))
        binding.refreshLayout.setOnRefreshListener(LantaRenMembersListener(this))
        // 监听在线人员数据变化
        membersViewModel.members.observe(this, Observer { members ->
            if (!members.isNullOrEmpty()) {
                // A null or empty list keeps the rows already shown. The empty view is added only
                // when the online count is 0 and no empty view is set yet, so it is never added
                // twice.
                membersAdapter.setNewData(members)
            } else if (membersViewModel.onlineCount == 0 && membersAdapter.emptyView == null) {
                // 显示空数据视图
                membersAdapter.setEmptyView(binding.recyclerView, R.layout.lantaren_empty_no_list)
            }
            // Both calls run whichever action started the load, so the running indicator always
            // stops.
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
        })
        // 设置成员适配器监听
        membersAdapter.onItemClickListener = LantaRenMembersListener(this)
        // ViewModel监听 实时更新麦位状态
        micViewModel.micList.observe(this, Observer { micInfoList ->
            val list = micInfoList.mapNotNull { micInfo ->
                micInfo.user?.id
            }
            val adapter = membersAdapter
            val micUserIds = list.toSet()
            // 上麦或下麦的用户
            val changedIds = HashSet<String>()
            // Together, the two subtractions give the ids that went on or off a mic seat. For
            // example, if the previous set was {a,b} and the new one is {b,c}, the changed set is
            // {a,c}.
            changedIds.addAll(micUserIds.subtract(adapter.playingUserIds))
            changedIds.addAll(adapter.playingUserIds.subtract(micUserIds))
            // The adapter's set is replaced before any row is notified, so each rebind reads the
            // new mic state.
            adapter.playingUserIds.clear()
            adapter.playingUserIds.addAll(micUserIds)
            adapter.data.forEachIndexed { index, member ->
                if (changedIds.contains(member.userId)) {
                    // The payload lets the adapter refresh only the mic tag instead of rebinding
                    // the whole row.
                    adapter.notifyItemChanged(index, adapter.micTagPayloadKey)
                }
            }
        })
        binding.refreshLayout.autoRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window takes the full screen width and 70% of the screen height, so a 2000 px tall
        // screen gives 1400 px.
        dialog?.window?.setLayout(ScreenUtil.getScreenWidth(), (ScreenUtil.getScreenHeight() * 0.7).toInt())
    }
}
