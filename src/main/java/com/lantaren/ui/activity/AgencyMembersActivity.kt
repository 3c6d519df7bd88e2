/*
 * Builds an agency's member screen. A header shows the top member's profile, counts and
 * salary-withdrawal note, and holds a nested list bound to memberAdapter; the outer list below it
 * is bound to adminAdapter. initViews reads the intent, builds both adapters and binds the header
 * views into headBinding, and initListeners and initData both depend on those objects already
 * existing. initData wires LiveData from AgencyMembersViewModel to the views, and each topMember
 * emission restarts paging of the outer list from DEFAULT_INDEX. Popup callbacks call
 * showOperateDialog, and the operate results either drop a Master from one adapter or move it to
 * the other with a new role.
 */
package com.lantaren.ui.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.AgencyMembersBinding
import app.lantaren.binding.LiveRoomHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencyMembersItemAdapter
import com.lantaren.ui.dialog.MembersOperatePopup
import com.lantaren.ui.viewmodel.AgencyMembersViewModel
import androidx.viewbinding.ViewBindings
import app.model.Master
import ui.tipdialog.BaseTipDialog
import java.util.Locale

/**
 * 成员列表
 */
@Route(path = "/module_lantaren/activity/agency_members_list")
class AgencyMembersActivity : BaseActivity<AgencyMembersBinding>(), View.OnClickListener {

    /**
     * Read from the intent in initViews, which closes the screen when it is null or empty. It is
     * also passed to every members-list request.
     */
    var agencyId: String? = null
    /**
     * Starts as the role extra and is overwritten by each topMembersResponse. initViews uses it to
     * pick the adapter flag, and the response observer compares against it to detect a change.
     */
    var role: String? = null
    /**
     * Reset to DEFAULT_INDEX before each first-page request made on a topMember emission; nothing
     * in this class advances it.
     */
    var page: Int? = DEFAULT_INDEX
    /**
     * Backs the outer membersList, whose first item is the header. Operate results add and remove
     * its rows by position.
     */
    var adminAdapter: AgencyMembersItemAdapter? = null
    /**
     * Backs the nested list inside the header (headBinding.giftList). It owns the empty view that
     * is installed on the first topMembers result.
     */
    var memberAdapter: AgencyMembersItemAdapter? = null
    var loadingDialog2: MembersOperatePopup? = null
    /**
     * Assigned in initViews. Reading it earlier throws UninitializedPropertyAccessException, so
     * initListeners and every observer rely on initViews having run first.
     */
    lateinit var headBinding: LiveRoomHolder
    /**
     * Created lazily by showOperateDialog and reused for every later confirmation on this screen.
     */
    var operateDialog: BaseTipDialog? = null

    /**
     * Scoped to the activity through viewModels(), so it outlives configuration changes and its
     * LiveData replays the last value to new observers.
     */
    val viewModel: AgencyMembersViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater) = AgencyMembersBinding.inflate(inflater)

    /**
     * Every registration below needs headBinding and both adapters from initViews; a null adapter
     * silently skips its registration through the safe call.
     */
    override fun initListeners() {
        headBinding.contentLayout.setOnClickListener(this)
        headBinding.avatarImage.setOnClickListener(this)
        // One listener class serves all five sources, each built with its own integer: 2 for the
        // refresh, 0 and 3 for adminAdapter child and row clicks, and 1 and 4 for memberAdapter.
        binding.refreshLayout.setOnRefreshListener(AgencyMembersClickListener(this, 2))
        adminAdapter?.onItemChildClickListener = AgencyMembersClickListener(this, 0)
        adminAdapter?.onItemClickListener = AgencyMembersClickListener(this, 3)
        memberAdapter?.onItemChildClickListener = AgencyMembersClickListener(this, 1)
        memberAdapter?.onItemClickListener = AgencyMembersClickListener(this, 4)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initData() {
        // Badges are recomputed and rebound only when the role differs from the stored one.
        // Example: stored "MANAGER", new "MASTER" keeps adminAdapter.showBadge true and turns
        // memberAdapter's on. A null response counts as a null role, which gives true and false.
        viewModel.topMembersResponse.observe(this) {
            if (it?.role != role) {
                adminAdapter?.let { adapter ->
                    adapter.showBadge = it?.role != "NORMAL"
                    adapter.notifyDataSetChanged()
                }
                memberAdapter?.let { adapter ->
                    adapter.showBadge = it?.role == "MASTER"
                    adapter.notifyDataSetChanged()
                }
            }
            // Stored after the comparison, so the next emission is compared against this one.
            role = it?.role
            // timeText receives the total member count and countText the online count.
            headBinding.timeText.text = it?.numberOfMembers
            headBinding.countText.text = it?.onlineMembers
        }
        viewModel.topMember.observe(this) { member ->
            page = DEFAULT_INDEX
            viewModel.getMembersList({
                if (it == true) {
                    adminAdapter?.loadMoreComplete()
                } else {
                    adminAdapter?.loadMoreEnd()
                }
            }, page, agencyId)
            loadCircleImageWithDefault(headBinding.avatarImage, member?.avatar)
            // Shown only when a member exists and canSeeSalarySettleWay is non-empty. "YES" picks
            // a text from salarySettleWay and "NO" shows the not-set tip. Any other non-empty
            // value leaves the view visible with its previous text.
            headBinding.noticeMarquee.run {
                if (member == null) setVisibility(View.GONE)
                else {
                    val salaryStyle = member.canSeeSalarySettleWay
                    if (salaryStyle.isNullOrEmpty()) setVisibility(View.GONE)
                    else {
                        setVisibility(View.VISIBLE)
                        if (member.canSeeSalarySettleWay == "YES") {
                            // Example: "AUTO_EXCHANGE_GOLD" shows the auto-convert-gold text,
                            // while a null, empty or unrecognised salarySettleWay shows the
                            // not-set tip.
                            val content =
                                if (!member.salarySettleWay.isNullOrEmpty())
                                    when (member.salarySettleWay) {
                                        "SELF_COLLECT" -> getStringRes(R.string.lantaren_withdraw_salary_myself)
                                        "GUILD_MASTER_COLLECT" -> getStringRes(R.string.lantaren_withdraw_salary_agency_president)
                                        "AUTO_EXCHANGE_GOLD" -> getStringRes(R.string.lantaren_withdraw_salary_auto_convert_gold)
                                        else -> getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                                    }
                                else getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                            setText(content)
                        } else if (member.canSeeSalarySettleWay == "NO") {
                            setText(getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip))
                        }
                    }
                }
            }
            headBinding.titleMarquee.text = member?.nickname
            // The gradient, with color_white passed alongside the level, is applied only when
            // vipLevel is present; a null level keeps whatever colouring the view already has.
            if (member?.vipLevel != null) {
                ViewUtils.setGradientTextColor(
                    headBinding.titleMarquee,
                    member.vipLevel,
                    R.color.color_white
                )
            }
            // Enabled state follows gender: only "M" enables both views, so null or any other
            // value disables them.
            headBinding.headerLayout.isEnabled = member?.gender == "M"
            headBinding.badgeImage.isEnabled = member?.gender == "M"
            headBinding.nameText.text = member?.age
            // Footer and cover image appear only for inRoomStatus "YES". Otherwise the footer
            // hides and the cover is not reloaded.
            headBinding.footerLayout.visibility =
                if (member?.inRoomStatus == "YES") View.VISIBLE else View.GONE
            if (member?.inRoomStatus == "YES") {
                headBinding.coverImage.loadResourceImageNullable(
                    R.mipmap.lantaren_list_online_member_icon
                )
            }
        }
        // Each page of members replaces the rows under the header.
        viewModel.membersList.observe(this) { adminAdapter?.setNewData(it) }
        // The empty view is built once, on the first result that arrives while memberAdapter has
        // none; later results reuse it.
        viewModel.topMembers.observe(this) {
            memberAdapter?.run {
                if (emptyView == null) {
                    // Inflated against giftList so that its layout params are resolved, but not
                    // attached; the adapter attaches it.
                    val emptyView = this@AgencyMembersActivity.layoutInflater.inflate(
                        R.layout.lantaren_empty_no_admin_members,
                        headBinding.giftList, false
                    )
                    // The empty layout must contain all of its required child views
                    var missingId = R.id.img_voice_room_no_admin_members
                    // missingId advances before each lookup, so the exception names the first
                    // absent child. For example, if the image is found but the line is absent,
                    // missingId stays R.id.line.
                    if (ViewBindings.findChildViewById(emptyView, R.id.img_voice_room_no_admin_members) as ImageView? != null) {
                        missingId = R.id.line
                        if (ViewBindings.findChildViewById(emptyView, R.id.line) as View? != null) {
                            missingId = R.id.tv_voice_room_no_admin_members
                            if (ViewBindings.findChildViewById(emptyView, R.id.tv_voice_room_no_admin_members) as TextView? != null) {
                                // The root must be a ConstraintLayout or the cast throws;
                                // return@run skips the throw below.
                                setEmptyView(emptyView as ConstraintLayout)
                                return@run
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + emptyView.resources.getResourceName(missingId)
                    )
                }
            }
            // Runs whether or not the empty view was just added, replacing the nested list's rows.
            memberAdapter?.setNewData(it)
        }
        // onEnabledChanged(false) runs for every result, including unrecognised operate types.
        // Here "REMOVE" and "OPERATE" act on memberAdapter, and "OPERATE" re-tags the entry as
        // "NORMAL" and passes it to adminAdapter.
        viewModel.managerOperate.observe(this) {
            onEnabledChanged(false)
            if (it?.operateType == "REMOVE") {
                it?.position?.let { position -> memberAdapter?.remove(position) }
            } else if (it?.operateType == "OPERATE") {
                // The Master is read before memberAdapter.remove, because removal shifts later
                // positions. A null entry at that position is still removed without being moved.
                it?.position?.let { position ->
                    (memberAdapter?.data?.get(position) as Master?)?.let { master ->
                        master.role = "NORMAL"
                        adminAdapter?.addData(master)
                        adminAdapter?.loadMoreEnd()
                    }
                    memberAdapter?.remove(position)
                }
            }
        }
        // Mirrors managerOperate with the adapters swapped. "REMOVE" drops the adminAdapter row,
        // and "OPERATE" retags the entry "MANAGER" and hands it to memberAdapter.
        // onEnabledChanged(false) runs first for every result.
        viewModel.normalOperate.observe(this) {
            onEnabledChanged(false)
            if (it?.operateType == "REMOVE") {
                it?.position?.let { position -> adminAdapter?.remove(position) }
            } else if (it?.operateType == "OPERATE") {
                // The Master is read before adminAdapter.remove for the same index-shift reason.
                it?.position?.let { position ->
                    (adminAdapter?.data?.get(position) as Master?)?.let { master ->
                        master.role = "MANAGER"
                        memberAdapter?.addData(master)
                        memberAdapter?.loadMoreEnd()
                    }
                    adminAdapter?.remove(position)
                }
            }
        }
        // Reacts only to false: it re-enables refresh and sets loading back to true, so the next
        // false is a real change. The re-entrant true emission does nothing here.
        viewModel.loading.observe(this) {
            if (!it) {
                binding.refreshLayout.setEnableRefresh(true)
                viewModel.loading.setValue(true)
            }
        }
        // Kept last so every observer above is registered before the refresh starts.
        binding.refreshLayout.autoRefresh()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initViews() {
        setSystemBarsLight(true)
        agencyId = intent?.getStringExtra("agencyId")
        role = intent?.getStringExtra("role")
        // finish() does not return, so the rest of setup still runs and headBinding is still
        // assigned.
        if (agencyId.isNullOrEmpty()) finish()
        loadingDialog2 = MembersOperatePopup(this)
        // The casts assume the title include exposes tvVoiceTitle as a TextView and ibVoiceBack as
        // an ImageView; back taps go to onClick.
        binding.titleInclude.run {
            (tvVoiceTitle as TextView).text = getString(R.string.lantaren_text_members)
            (tvVoiceTitle as TextView).setTextColor(resources.getColor(R.color.color_voice_333333))
            rootView.setBackgroundColor(resources.getColor(R.color.color_voice_white))
            ibVoiceBack.setOnClickListener(this@AgencyMembersActivity)
            (ibVoiceBack as ImageView).setColorFilter(resources.getColor(R.color.color_voice_black))
        }
        // Only "MASTER" passes true. Both branches pass the current role, which can still be null.
        adminAdapter = if (role == "MASTER") {
            AgencyMembersItemAdapter(true, role)
        } else {
            AgencyMembersItemAdapter(false, role)
        }
        adminAdapter!!.headAndEmptyEnable = true
        // Inflated with no parent, so the root's layout_ attributes are not applied here; it is
        // attached later through addHeaderView.
        val headerView =
            layoutInflater.inflate(R.layout.lantaren_agency_members_head, null, false)
        // Binds the header layout, failing on the first required view that is missing
        var missingId = R.id.cl_head
        // Before each lookup, missingId is set to the id about to be checked, so a missing
        // iv_gender, say, throws with the resource name of R.id.iv_gender. Some views are only
        // checked for presence; the kept ones are passed to LiveRoomHolder in constructor order.
        headBinding = run bind@{
            if (ViewBindings.findChildViewById(headerView, R.id.cl_head) as ConstraintLayout? == null) return@bind null
            missingId = R.id.cl_voice_room_agency_members_info
            val infoLayout = ViewBindings.findChildViewById(headerView, R.id.cl_voice_room_agency_members_info) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.cl_voice_room_guild
            if (ViewBindings.findChildViewById(headerView, R.id.cl_voice_room_guild) as ConstraintLayout? == null) return@bind null
            missingId = R.id.cl_voice_room_guild_admin
            if (ViewBindings.findChildViewById(headerView, R.id.cl_voice_room_guild_admin) as ConstraintLayout? == null) return@bind null
            missingId = R.id.cl_voice_room_guild_members
            if (ViewBindings.findChildViewById(headerView, R.id.cl_voice_room_guild_members) as ConstraintLayout? == null) return@bind null
            missingId = R.id.img_voice_room_agency_members_avatar
            val avatarImage = ViewBindings.findChildViewById(headerView, R.id.img_voice_room_agency_members_avatar) as ImageView?
                ?: return@bind null
            missingId = R.id.img_voice_room_agency_members_guild_master_more
            if (ViewBindings.findChildViewById(headerView, R.id.img_voice_room_agency_members_guild_master_more) as ImageView? == null) return@bind null
            missingId = R.id.iv_gender
            val genderImage = ViewBindings.findChildViewById(headerView, R.id.iv_gender) as ImageView?
                ?: return@bind null
            missingId = R.id.iv_voice_room_agency_members_in_room
            val inRoomImage = ViewBindings.findChildViewById(headerView, R.id.iv_voice_room_agency_members_in_room) as ImageView?
                ?: return@bind null
            missingId = R.id.iv_voice_room_members_empty_icon
            if (ViewBindings.findChildViewById(headerView, R.id.iv_voice_room_members_empty_icon) as ImageView? == null) return@bind null
            missingId = R.id.linear_voice_room_agency_members_gender
            val genderLayout = ViewBindings.findChildViewById(headerView, R.id.linear_voice_room_agency_members_gender) as LinearLayout?
                ?: return@bind null
            missingId = R.id.linear_voice_room_agency_members_in_room
            val inRoomLayout = ViewBindings.findChildViewById(headerView, R.id.linear_voice_room_agency_members_in_room) as LinearLayout?
                ?: return@bind null
            missingId = R.id.rv_voice_room_agency_members_heard_admin_list
            val adminList = ViewBindings.findChildViewById(headerView, R.id.rv_voice_room_agency_members_heard_admin_list) as RecyclerView?
                ?: return@bind null
            missingId = R.id.rv_voice_room_agency_members_list
            if (ViewBindings.findChildViewById(headerView, R.id.rv_voice_room_agency_members_list) as RecyclerView? == null) return@bind null
            missingId = R.id.tv_voice_room_agency_members_age
            val ageText = ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_age) as TextView?
                ?: return@bind null
            missingId = R.id.tv_voice_room_agency_members_heard_admin_tip
            if (ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_heard_admin_tip) as TextView? == null) return@bind null
            missingId = R.id.tv_voice_room_agency_members_heard_guild_master_tip
            if (ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_heard_guild_master_tip) as TextView? == null) return@bind null
            missingId = R.id.tv_voice_room_agency_members_heard_tip
            if (ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_heard_tip) as TextView? == null) return@bind null
            missingId = R.id.tv_voice_room_agency_members_name
            val nameText = ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_name) as GradientMarqueeTextView?
                ?: return@bind null
            missingId = R.id.tv_voice_room_agency_members_number
            val numberText = ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_number) as TextView?
                ?: return@bind null
            missingId = R.id.tv_voice_room_agency_members_number_tip
            if (ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_number_tip) as TextView? == null) return@bind null
            missingId = R.id.tv_voice_room_agency_members_online_number
            val onlineNumberText = ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_online_number) as TextView?
                ?: return@bind null
            missingId = R.id.tv_voice_room_agency_members_online_number_tip
            if (ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_online_number_tip) as TextView? == null) return@bind null
            missingId = R.id.tv_voice_room_agency_members_withdraw_style
            val withdrawStyleText = ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_agency_members_withdraw_style) as MarqueeTextView?
                ?: return@bind null
            missingId = R.id.tv_voice_room_members_empty_tip
            if (ViewBindings.findChildViewById(headerView, R.id.tv_voice_room_members_empty_tip) as TextView? == null) return@bind null
            // headerView itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            LiveRoomHolder(
                headerView as ConstraintLayout,
                infoLayout,
                avatarImage,
                genderImage,
                inRoomImage,
                genderLayout,
                inRoomLayout,
                adminList,
                ageText,
                nameText,
                numberText,
                onlineNumberText,
                withdrawStyleText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + headerView.resources.getResourceName(missingId)
        )
        // This is the same headerView whose children headBinding points at, so updates made
        // through headBinding appear in the list header.
        adminAdapter?.addHeaderView(headerView)
        // The header and the members below it make up the screen's list.
        binding.membersList.layoutManager = LinearLayoutManager(this)
        binding.membersList.adapter = adminAdapter
        // Uses the same role rule as adminAdapter.
        memberAdapter = if (role == "MASTER") {
            AgencyMembersItemAdapter(true, role)
        } else {
            AgencyMembersItemAdapter(false, role)
        }
        val layoutManager = LinearLayoutManager(this)
        // The nested list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        headBinding.giftList.layoutManager = layoutManager
        headBinding.giftList.adapter = memberAdapter
    }

    /**
     * Handles the back button and the header taps registered in initViews and initListeners. The
     * ids come from the same R class, written out in full.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.emicaluclator.loancalculations.R.id.ib_voice_back -> finish()
            // Enters the room only when the current top member is in a room and has a roomId;
            // otherwise the tap does nothing.
            com.emicaluclator.loancalculations.R.id.cl_voice_room_agency_members_info -> {
                if (viewModel.topMember.value?.inRoomStatus == "YES") {
                    viewModel.topMember.value?.roomId?.let {
                        EnterLantaRenUtils.checkLantaRenState(
                            supportFragmentManager,
                            it,
                            ""
                        )
                    }
                }
            }

            // Opens the other-user route with the top member's userId. Nothing happens while
            // topMember has no value or no userId.
            com.emicaluclator.loancalculations.R.id.img_voice_room_agency_members_avatar -> {
                viewModel.topMember.value?.userId?.let {
                    AppRouter.navigateWithString(
                        "/module_main/activity/otherUserIfo",
                        "userId",
                        it
                    )
                }
            }
        }
    }

    companion object {
        /**
         * First page index for members-list requests.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Kept in the companion so the popup callbacks can call it with the activity. position,
         * member and operateType are captured into the dialog callback for the confirm step.
         */
        fun showOperateDialog(
            position: Int,
            member: Master?,
            activity: AgencyMembersActivity,
            operateType: String
        ) {
            // One dialog per activity, created on first use and reused afterwards.
            if (activity.operateDialog == null) {
                activity.operateDialog = BaseTipDialog(activity, -1)
            }
            // The callback is replaced on every call, so confirming acts on the latest row and
            // type.
            activity.operateDialog?.callback = AgencyMemberOperateCallback(
                position,
                member,
                activity,
                operateType
            )
            // Both stay null unless a case below fills them. An unknown operateType, a null
            // member, or a role other than "NORMAL" or "MANAGER" under "OPERATE" leaves both null.
            var cancelText: String? = null
            var leftText: String? = null
            when (operateType) {
                "REMOVE" -> {
                    cancelText = activity.getString(R.string.lantaren_text_move_out_of_the_guild)
                    // The nickname is formatted into the tip template with Locale.CHINA.
                    leftText = String.format(
                        Locale.CHINA,
                        activity.getString(R.string.lantaren_text_move_out_of_the_guild_tip),
                        member?.nickname
                    )
                }

                "OPERATE" -> {
                    // The button text follows the current role: "NORMAL" offers becoming
                    // administrator, and "MANAGER" offers cancelling it.
                    if (member != null && member.role == "NORMAL") {
                        cancelText = activity.getString(R.string.lantaren_text_become_administrator)
                        leftText = String.format(
                            Locale.CHINA,
                            activity.getString(R.string.lantaren_text_become_administrator_tip),
                            member.nickname
                        )
                    } else if (member != null && member.role == "MANAGER") {
                        cancelText = activity.getString(R.string.lantaren_text_cancel_administrator)
                        leftText = String.format(
                            Locale.CHINA,
                            activity.getString(R.string.lantaren_text_cancel_administrator_tip),
                            member.nickname
                        )
                    }
                }
            }
            activity.operateDialog?.setCancelText(cancelText)
            // The nickname is highlighted inside the message in color_voice_c595fb.
            activity.operateDialog?.setHighlightMessage(
                hightLightColor = R.color.color_voice_c595fb,
                msg = leftText,
                hightLightText = member?.nickname
            )
            activity.operateDialog?.show()
        }
    }
}
