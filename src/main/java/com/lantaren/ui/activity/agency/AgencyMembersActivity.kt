/*
 * Shows an agency's members in a pull-to-refresh list and runs the manager actions on them.
 * initViews reads agencyId and role from the intent, attaches the adapter to the RecyclerView and
 * applies window insets. initData then subscribes to the view model's LiveData and calls
 * autoRefresh to start loading. When topMember arrives, a members request is sent with
 * memberCount, and membersList either appends or replaces rows depending on isLoading. The More
 * button opens a bottom sheet whose entries lead to a confirm dialog. Operation results move rows
 * between the adapter's managers and members lists and reload the managers.
 */
package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.agency.AgencyMembersListAdapter
import com.lantaren.ui.dialog.agency.DialogDismissClickListener
import com.lantaren.ui.dialog.agency.MembersOperateBottomSheet
import com.lantaren.ui.dialog.agency.MembersOperateClickListener
import com.lantaren.ui.viewmodel.agency.AgencyMembersViewModel
import databinding.AgencyMembersLayoutBinding
import app.startup.InsetsPaddingListener
import java.util.Locale
import kotlin.reflect.AppHelpers
import model.AgencyTodayMember
import ui.tipdialog.BaseTipDialog

/**
 * Other screens open this activity by this router path. They must pass an agencyId extra, or
 * initViews finishes the activity.
 */
@Route(path = "/module_lantaren/activity/agency_members_list")
class AgencyMembersActivity : BaseActivity<AgencyMembersLayoutBinding>(), View.OnClickListener {

    /**
     * These helpers take the activity as a parameter so they can read and set its dialog and
     * fragment manager.
     */
    companion object {
        /**
         * Starting value of memberCount before any member page has loaded.
         */
        const val DEFAULT_MEMBER_COUNT = 0

        /**
         * 显示成员操作确认对话框
         */
        fun showMemberActionDialog(
            position: Int,
            member: AgencyTodayMember?,
            activity: AgencyMembersActivity,
            action: String
        ) {
            // The dialog is created once and reused, so every later action overwrites its callback
            // and texts.
            if (activity.dialog == null) {
                activity.dialog = BaseTipDialog(activity, -1)
            }

            activity.dialog?.apply {
                // The callback is replaced on each call so that a confirm acts on this position,
                // member and action rather than on an earlier one.
                callback = AgencyMemberActionListener(position, member, activity, action)

                // Both texts stay null if no branch matches, for example OPERATE on a member whose
                // role is neither NORMAL nor MANAGER. The setters below then receive null.
                var cancelText: String? = null
                var messageText: String? = null

                // Matching is case-sensitive and order matters. "REMOVE_MEMBER" also contains
                // "REMOVE", so the first branch excludes it explicitly. "REMOVE" gets the guild
                // move-out button, and "REMOVE_MEMBER" falls to the second branch.
                when {
                    action.contains("REMOVE", ignoreCase = false) &&
                        !action.contains("REMOVE_MEMBER", ignoreCase = false) -> {
                        cancelText =
                            activity.getString(R.string.lantaren_text_move_out_of_the_guild)
                        messageText = String.format(
                            Locale.CHINA,
                            activity.getString(R.string.lantaren_text_move_out_of_the_guild_tip),
                            member?.nickname
                        )
                    }

                    // This branch uses the same message template as the REMOVE branch; only the
                    // button text differs.
                    action.contains("REMOVE_MEMBER", ignoreCase = false) -> {
                        cancelText =
                            activity.getString(R.string.lantaren_agency_remove_from_agency)
                        messageText = String.format(
                            Locale.CHINA,
                            activity.getString(R.string.lantaren_text_move_out_of_the_guild_tip),
                            member?.nickname
                        )
                    }
                    action.contains("OPERATE", ignoreCase = false) -> {
                        // The member's role decides the direction: NORMAL is offered promotion and
                        // MANAGER is offered demotion.
                        if (member?.role == "NORMAL") {
                            cancelText =
                                activity.getString(R.string.lantaren_text_become_administrator)
                            messageText = String.format(
                                Locale.CHINA,
                                activity.getString(R.string.lantaren_text_become_administrator_tip),
                                member?.nickname
                            )
                        } else if (member?.role == "MANAGER") {
                            cancelText =
                                activity.getString(R.string.lantaren_text_cancel_administrator)
                            messageText = String.format(
                                Locale.CHINA,
                                activity.getString(R.string.lantaren_text_cancel_administrator_tip),
                                member?.nickname
                            )
                        }
                    }
                }

                setCancelText(cancelText)
                // The nickname is passed again, along with the theme color, next to the full
                // message.
                setHighlightMessage(R.color.theme_color, messageText, member?.nickname)
            }

            // The dialog is shown only after configuration, so it displays the texts set just
            // above.
            activity.dialog?.show()
        }

        /**
         * 进入成员直播间
         */
        fun enterMemberRoom(activity: AgencyMembersActivity, member: AgencyTodayMember) {
            // Only a member whose inRoomStatus is "YES" and whose roomId is non-null leads
            // anywhere. Any other tap does nothing.
            if (member.inRoomStatus == "YES") {
                val roomId = member.roomId
                if (roomId != null) {
                    EnterLantaRenUtils.checkLantaRenWithDefaults(
                        activity.supportFragmentManager,
                        roomId,
                        ""
                    )
                }
            }
        }
    }

    /**
     * The view model is scoped to this activity, so its LiveData survives configuration changes.
     */
    val viewModel: AgencyMembersViewModel by viewModels()
    val adapter = AgencyMembersListAdapter()
    var agencyId: String? = null
    var role: String? = null
    /**
     * This dialog is shared with showMemberActionDialog, which creates it on first use.
     */
    var dialog: BaseTipDialog? = null
    /**
     * When true, the next membersList result is appended instead of replacing the list.
     */
    var isLoading = false
    /**
     * Tracks how many members the adapter holds and is passed to getMembersList as the count.
     */
    var memberCount = DEFAULT_MEMBER_COUNT
    /**
     * Created in initViews. Until then, onMoreClick does nothing because the let block is skipped.
     */
    var operateBottomSheet: MembersOperateBottomSheet? = null

    override fun inflateBinding(inflater: LayoutInflater): AgencyMembersLayoutBinding {
        return AgencyMembersLayoutBinding.inflate(inflater)
    }

    override fun initListeners() {
        // Refresh and load-more each get their own AgencyMembersListener instance holding this
        // activity.
        binding.refreshLayout.setOnRefreshListener(AgencyMembersListener(this))
        binding.refreshLayout.setOnLoadMoreListener(AgencyMembersListener(this))

        // The room row and the enter-room button (below) share the same room-entry rule.
        adapter.onRoomClick = { member ->
            enterMemberRoom(this@AgencyMembersActivity, member)
        }

        // The name and avatar clicks both open the user page with the member's userId. A member
        // with a null userId is ignored.
        adapter.onNameClick = { member ->
            member.userId?.let { userId ->
                AppRouter.navigateWithString(
                    "/module_main/activity/otherUserIfo",
                    "userId",
                    userId
                )
            }
        }

        adapter.onEnterRoomClick = { member ->
            enterMemberRoom(this@AgencyMembersActivity, member)
        }

        adapter.onAvatarClick = { member ->
            member.userId?.let { userId ->
                AppRouter.navigateWithString(
                    "/module_main/activity/otherUserIfo",
                    "userId",
                    userId
                )
            }
        }

        // The adapter position is carried into the confirm dialog's callback, and it later decides
        // which local row an operation result moves.
        adapter.onMoreClick = { _, member, position ->
            operateBottomSheet?.let { bottomSheet ->
                val role = member.role
                // Maps the tapped menu view id to the action string that showMemberActionDialog
                // matches on. Unknown ids do nothing.
                val menuCallback: (Int?) -> Unit = { id ->
                    when (id) {
                        R.id.tv_voice_room_agency_members_pop_operate_administrator ->
                            showMemberActionDialog(
                                position, member, this@AgencyMembersActivity, "OPERATE"
                            )

                        R.id.tv_voice_room_agency_members_pop_move_out ->
                            showMemberActionDialog(
                                position, member, this@AgencyMembersActivity, "REMOVE"
                            )

                        R.id.removeMember ->
                            showMemberActionDialog(
                                position, member, this@AgencyMembersActivity, "REMOVE_MEMBER"
                            )
                    }
                }
                // All three entries are hidden first so that the reused sheet does not keep a
                // previous member's state. Only the MANAGER and NORMAL roles show the subtitle and
                // right menu again, and tvTitle stays hidden.
                with(bottomSheet.binding) {
                    // 默认隐藏底弹窗布局
                    tvSubtitle.visibility = View.GONE
                    tvTitle.visibility = View.GONE
                    tvRightMenu.visibility = View.GONE
                    val cancelBecomeAdministrator = (tvSubtitle as TextView)
                    val move = tvRightMenu
                    if (role == "MANAGER") {
                        tvSubtitle.visibility = View.VISIBLE
                        (cancelBecomeAdministrator).text =
                            getStringRes(R.string.lantaren_text_cancel_administrator)
                        tvRightMenu.visibility = View.VISIBLE
                    } else if (role == "NORMAL") {
                        tvSubtitle.visibility = View.VISIBLE
                        (cancelBecomeAdministrator).text =
                            getStringRes(R.string.lantaren_text_become_administrator)
                        tvRightMenu.visibility = View.VISIBLE
                    }
                    tvSubtitle.setOnClickListener(
                        MembersOperateClickListener(
                            menuCallback,
                            bottomSheet,
                            0
                        )
                    )
                    tvTitle.setOnClickListener(
                        MembersOperateClickListener(
                            menuCallback,
                            bottomSheet,
                            1
                        )
                    )
                    move.setOnClickListener(
                        MembersOperateClickListener(menuCallback, bottomSheet, 2)
                    )
                    (ivBack as TextView).setOnClickListener(
                        DialogDismissClickListener(bottomSheet, 2)
                    )
                    // The sheet's dialog is a lazy value, so the first show also creates it, after
                    // all listeners are attached.
                    bottomSheet.dialog.value.show()

                }
            }
        }
    }

    override fun initData() {
        // The role in the summary overrides the one from the intent and goes to the adapter before
        // the adapter is redrawn.
        viewModel.topMembersSummary.observe(this) { data ->
            role = data?.role
            adapter.role = role
            adapter.notifyDataSetChanged()
            adapter.response = data
            adapter.refreshList()
        }

        // The arrival of topMember triggers the members request. isLoading is cleared first, so
        // that result replaces the list.
        viewModel.topMember.observe(this) { data ->
            adapter.master = data
            adapter.refreshList()
            isLoading = false

            // 获取成员列表
            val isLoadMore = false
            viewModel.getMembersList({ success ->
                if (isLoadMore) {
                    binding.refreshLayout.finishLoadMore(true)
                }
                // Load-more stays enabled only when the callback reports exactly true. A null or
                // false result disables it.
                binding.refreshLayout.setEnableLoadMore(success == true)
            }, memberCount, agencyId)
        }

        viewModel.topMembersList.observe(this) { managers ->
            adapter.managers.clear()
            managers?.let { adapter.managers.addAll(it) }
            adapter.refreshList()
        }

        // With 20 rows already loaded and isLoading true, a page of 20 is appended and memberCount
        // becomes 40. Otherwise the list is replaced and memberCount becomes the new page's size.
        viewModel.membersList.observe(this) { members ->
            if (isLoading) {
                members?.let {
                    adapter.members.addAll(it)
                    adapter.refreshList()
                }
            } else {
                adapter.members.clear()
                members?.let { adapter.members.addAll(it) }
                adapter.refreshList()
            }
            memberCount = adapter.members.size
        }

        viewModel.operateLoading.observe(this) { _ ->
            onEnabledChanged(false)
        }

        // After a manager operation, counters reset and managers are refetched. The row is also
        // updated locally by position so the list changes right away.
        viewModel.managerOperation.observe(this) { response ->
            resetState()

            viewModel.getTopMembersList(agencyId)
            onEnabledChanged(false)
            AppHelpers.showToast(getStringRes(R.string.text_successful_operation))

            response?.position?.let { position ->
                when (response.operateType) {
                    "REMOVE" -> {
                        // The bounds check skips a stale position, for example after the managers
                        // list was replaced by a refetch.
                        if (position >= 0 && position < adapter.managers.size) {
                            adapter.managers.removeAt(position)
                            adapter.refreshList()
                        }
                    }

                    "OPERATE" -> {
                        // The demoted manager becomes NORMAL and is appended to the end of
                        // members. For example, position 1 of 3 managers leaves 2 managers.
                        adapter.managers.getOrNull(position)?.let { manager ->
                            manager.role = "NORMAL"
                            adapter.members.add(manager)
                            adapter.refreshList()
                        }
                        // This removal is checked separately, so it still runs when getOrNull
                        // above found nothing only if the index is valid.
                        if (position >= 0 && position < adapter.managers.size) {
                            adapter.managers.removeAt(position)
                            adapter.refreshList()
                        }
                    }
                }
            }
        }

        // Mirrors the manager case. A promoted member becomes MANAGER and moves from members to
        // the end of managers.
        viewModel.normalOperation.observe(this) { response ->
            resetState()

            viewModel.getTopMembersList(agencyId)
            onEnabledChanged(false)
            AppHelpers.showToast(getStringRes(R.string.text_successful_operation))

            response?.position?.let { position ->
                when (response.operateType) {
                    "REMOVE" -> {
                        if (position >= 0 && position < adapter.members.size) {
                            adapter.members.removeAt(position)
                            adapter.refreshList()
                        }
                    }

                    "OPERATE" -> {
                        adapter.members.getOrNull(position)?.let { member ->
                            member.role = "MANAGER"
                            adapter.managers.add(member)
                            adapter.refreshList()
                        }
                        if (position >= 0 && position < adapter.members.size) {
                            adapter.members.removeAt(position)
                            adapter.refreshList()
                        }
                    }
                }
            }
        }

        // Uses a new one-button dialog showing the response msg, separate from the shared confirm
        // dialog.
        viewModel.moveOutResult.observe(this) { data ->
            onEnabledChanged(false)
            val dialog = BaseTipDialog(this, 1)
            dialog.setMessage(data?.msg)
            dialog.setConfirmText(getStringRes(R.string.text_ok))
            dialog.show()
        }

        // Each false value stops the pull-to-refresh indicator, and the flag is then set back to
        // true.
        viewModel.topMembersLoading.observe(this) { isLoading ->
            if (!isLoading) {
                binding.refreshLayout.finishRefresh(true)
                viewModel.topMembersLoading.setValue(true)
            }
        }

        // autoRefresh runs last so that every observer is registered before any result arrives.
        binding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        // finish() does not return early, so the rest of initViews still runs even when agencyId
        // is missing or empty.
        agencyId = intent?.getStringExtra("agencyId")
        role = intent?.getStringExtra("role")
        if (agencyId.isNullOrEmpty()) {
            finish()
        }
        operateBottomSheet = MembersOperateBottomSheet(this)
        (binding.titleInclude.bgView as TextView).text = getString(R.string.lantaren_text_members)
        (binding.titleInclude.ivBack as ImageButton).setOnClickListener(this)
        adapter.role = role
        adapter.notifyDataSetChanged()
        binding.membersList.apply {
            layoutManager = LinearLayoutManager(this@AgencyMembersActivity)
            adapter = this@AgencyMembersActivity.adapter
            // Rows draw into the list's padding instead of being clipped at it.
            clipToPadding = false
        }
        val refreshLayout = binding.refreshLayout
        // The refresh layout's existing bottom margin, or 0 for non-margin params, is passed to
        // the insets listener. requestApplyInsets applies it immediately.
        val bottomMargin = (refreshLayout
            .layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(
            refreshLayout,
            InsetsPaddingListener(bottomMargin, 1)
        )
        ViewCompat.requestApplyInsets(refreshLayout)
    }

    /**
     * 重置加载状态
     */
    fun resetState() {
        // Called before each operation result is handled, so the next members request starts from
        // a count of 0 with load-more enabled again.
        isLoading = false
        memberCount = 0
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onClick(v: View) {
        // Only the title bar's back button closes the screen; other clicks routed here are
        // ignored.
        if (v.id == R.id.ib_voice_back) {
            finish()
        }
    }
}
