/*
 * Routes many unrelated callback interfaces through one small class that holds a target object and
 * an integer kind. Each override reads target by casting it to the concrete type its branch needs.
 * Some overrides also switch on kind to choose among several targets. The branches either pass the
 * call on to a static helper or act directly on the target's adapters, view models and dialogs. A
 * pairing of kind and target that does not match the branch taken fails with a cast exception when
 * the callback fires, not when the object is built.
 */
package com.google.android.exoplayer2.video

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

import io.reactivex.functions.Consumer

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Pair
import android.view.Display
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle

import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.module_net.response.GameItemBean
import com.example.module_net.response.UserBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.netease.nimlib.biz.c.j.c
import com.netease.nimlib.chatroom.d_2
import com.netease.nimlib.network.d
import com.netease.nimlib.network.j
import com.netease.nimlib.o.f
import com.netease.nimlib.push.a_2
import com.netease.nimlib.push.b.a
import com.netease.nimlib.push.net.lbs.b
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.netease.nimlib.sdk.msg.model.SessionAckInfo
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.ui.activity.agency.settlement.AgencyMemberDataDetailManagerActivity
import com.lantaren.ui.activity.agency.settlement.AgencySettlementOtherRecordActivity
import com.lantaren.ui.activity.bd.BDAgencyWithdrawCenterActivity
import com.lantaren.ui.activity.bd.BDDiamondRechargeActivity
import com.lantaren.ui.activity.bd.RedeemConfirmListener
import com.lantaren.ui.dialog.AgreeUpMicSelectMicNumDialog
import com.lantaren.ui.dialog.AudienceApplyUpMicDialog
import com.lantaren.ui.dialog.MicBaseRigDialog
import com.lantaren.ui.dialog.LantaRenActivityRewardsDialog
import com.lantaren.ui.dialog.LantaRenGameListDialog
import com.lantaren.ui.dialog.LantaRenMoreUserDialog
import com.lantaren.ui.dialog.LantaRenRankingDialogFragment
import com.lantaren.ui.fragment.agency.agentDetails.AgencyMasterDataFragment
import com.lantaren.ui.fragment.agency.withdraw.AgencyWithdrawPersonalFragment
import com.lantaren.ui.fragment.charGiftDialog.GiftBackpackFragment
import com.lantaren.ui.fragment.charGiftDialog.GiftFragment
import com.lantaren.ui.fragment.pk.LantaRenPkHostFragment
import com.lantaren.ui.fragment.lantarenAc.LantaRenRocketActAnimFragment
import com.lantaren.ui.fragment.lantarenFloating.LantaRenFloatingButtonFragment
import com.lantaren.ui.viewmodel.LantaRenMoreUserViewModel
import com.youth.banner.listener.OnBannerListener

import gamedialog.GameDialogLauncher
import com.alibaba.android.arouter.launcher.ARouter as Router
import ui.tipdialog.BaseTipDialog as TipsDialog
import kotlin.collections.listOf
import kotlin.reflect.AppHelpers

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Both fields are fixed at construction, so one instance always serves the same target in the same
 * way. Overrides that do not switch on kind, such as onConfigureTab and OnBannerClick, cast target
 * unconditionally, whatever kind was passed in.
 */
class abzjqhgw_2(target: Any?, kind: Int) : VideoFrameReleaseHelper.DisplayHelper.Listener, f.a, a.a_2, d,
    com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, OnRefreshListener2,
    TabLayoutMediator.TabConfigurationStrategy, com.chad.library.adapter.base.BaseQuickAdapter.OnItemViewClickListener, Consumer<Any?>,
    OnBannerListener<Any?> {
    // Selects which of the callbacks below this instance serves and how target is read
    val kind: Int
    /**
     * Held untyped and cast inside each branch. Casting it to a non-null type throws when it is
     * null, so only kind 22 in onItemClick tolerates a null target, because it casts to a nullable
     * type and checks the result.
     */
    val target: Any?

    init {
        this.target = target
        this.kind = kind
    }

    /**
     * Ignores kind. It passes the event on, with target cast to d_2, to that type's static
     * abvqxjzf.
     */
    override fun onNetworkEvent(event: com.netease.nimlib.push.b.b.a) {
        d_2.abvqxjzf(target as d_2, event)
    }

    /**
     * Ignores kind. The possibly null display is handed on unchanged, together with target cast to
     * VideoFrameReleaseHelper.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.abzjqhgw(target as VideoFrameReleaseHelper, display)
    }

    /**
     * Kind 6 casts target to j. Every other kind casts target to b and calls the helper on a_2, so
     * a target of type j used with any kind other than 6 fails the cast.
     */
    override fun onNetworkCheckResult(available: Boolean) {
        when (kind) {
            6 -> {
                j.abzjqhgw(target as j, available)
            }
            else -> {
                a_2.abvqxjzf(target as b, available)
            }
        }
    }

    /**
     * position indexes tabTitles directly and each entry is used as a string resource id, so the
     * tab count must not exceed that collection's size. For example, position 0 gets the first
     * title.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val bdAgencyWithdrawCenterActivity: BDAgencyWithdrawCenterActivity =
            target as BDAgencyWithdrawCenterActivity
        tab.text =
            bdAgencyWithdrawCenterActivity.getString(bdAgencyWithdrawCenterActivity.tabTitles[position])
    }

    /**
     * Returns the helper's result for the matched kind. Any kind not listed here, such as 3, 6 or
     * 7, falls into the last branch, which expects a Pair target and an IMMessage input.
     */
    override fun transform(input: Any?): Any? {
        return when (kind) {
            1 -> {
                c.abvqxjzf(target as c, input as MsgDeleteSelfOption)
            }
            2 -> {
                com.netease.nimlib.biz.d.j.a.abzjqhgw(target as com.netease.nimlib.biz.d.j.a, input as Pair<*, *>)
            }
            4 -> {
                com.netease.nimlib.m.b.abzjqhgw(target as com.netease.nimlib.m.b, input as SessionAckInfo)
            }
            5 -> {
                // The target list is passed through as it is, and only the input is cast.
                com.netease.nimlib.m.j.abzjqhgw(target as List<*>, input as IMMessage)
            }
            8 -> {
                (target as Set<*>).contains(input as String)
            }
            9 -> {
                com.netease.nimlib.session.a.c.abxxcgxq(target as com.netease.nimlib.session.a.c, input as Pair<*, *>)
            }
            else -> {
                com.netease.nimlib.session.j.abushxwq(target as Pair<*, *>, input as IMMessage)
            }
        }
    }

    /**
     * Ignores kind. Clicks on any child view other than the seat label do nothing.
     */
    override fun onMemberChildClick(position: Int, view: View) {
        val agreeUpMicSelectMicNumDialog: AgreeUpMicSelectMicNumDialog =
            target as AgreeUpMicSelectMicNumDialog
        if (view.id == R.id.tv_mic_position) {
            val selectMicAdapter = agreeUpMicSelectMicNumDialog.selectMicAdapter
            // Only an empty seat can be picked
            val user = selectMicAdapter.data[position]?.micInfo?.user
            if (user == null) {
                selectMicAdapter.setSelectedPosition(position, false)
            }
        }
    }

    /**
     * Switches on kind to find which list was clicked, and position indexes that target's adapter
     * data. The last branch catches every kind not listed.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            12 -> {
                val agencyMemberDataDetailManagerActivity: AgencyMemberDataDetailManagerActivity =
                    target as AgencyMemberDataDetailManagerActivity
                agencyMemberDataDetailManagerActivity.showTab(position)
            }
            15 -> {
                val bdDiamondRechargeActivity: BDDiamondRechargeActivity = target as BDDiamondRechargeActivity
                // The exchange is stored before the message is built, because every read of
                // selectedExchange below expects this new value.
                bdDiamondRechargeActivity.viewModel.selectedExchange.value =
                    bdDiamondRechargeActivity.adapter.data[position]
                // The confirmation dialog is built only once and then reused. Its title and
                // callback are set only at creation, so later clicks just rewrite the message.
                if (bdDiamondRechargeActivity.redeemDialog == null) {
                    val tipsDialog = TipsDialog(bdDiamondRechargeActivity, -1)
                    bdDiamondRechargeActivity.redeemDialog = tipsDialog
                    tipsDialog.callback = RedeemConfirmListener(bdDiamondRechargeActivity)
                    tipsDialog.setTitle(bdDiamondRechargeActivity.getString(R.string.lantaren_text_diamonds_redeem_coins))
                }
                val format = bdDiamondRechargeActivity.getString(R.string.lantaren_text_diamonds_redeem_gold_tip)
                val diamonds = bdDiamondRechargeActivity.viewModel.selectedExchange.value?.diamondNum
                // The format string receives the diamond count first and the gold count second.
                val text = String.format(
                    format,
                    diamonds,
                    bdDiamondRechargeActivity.viewModel.selectedExchange.value?.goldNum
                )
                // Each span runs from the first place the number's text occurs to that index plus
                // its length. For the text "Use 50 diamonds for 900 coins", diamonds covers 4 to 6
                // and coins covers 20 to 23. A null number becomes "", which gives an empty span
                // at 0.
                val diamondsStart =
                    text.indexOf(bdDiamondRechargeActivity.viewModel.selectedExchange.value?.diamondNum ?: "")
                val diamondsEnd =
                    (bdDiamondRechargeActivity.viewModel.selectedExchange.value?.diamondNum ?: "").length + diamondsStart
                val coinsStart = text.indexOf(bdDiamondRechargeActivity.viewModel.selectedExchange.value?.goldNum ?: "")
                val coinsEnd =
                    (bdDiamondRechargeActivity.viewModel.selectedExchange.value?.goldNum ?: "").length + coinsStart
                val builder = SpannableStringBuilder(text)
                builder.setSpan(
                    ForegroundColorSpan(bdDiamondRechargeActivity.resources.getColor(R.color.theme_color)),
                    diamondsStart, diamondsEnd, 18
                )
                builder.setSpan(
                    ForegroundColorSpan(bdDiamondRechargeActivity.resources.getColor(R.color.theme_color)),
                    coinsStart, coinsEnd, 18
                )
                // Safe calls are used because redeemDialog is a nullable property, even though the
                // block above has just filled it.
                bdDiamondRechargeActivity.redeemDialog?.setMessage(builder)
                bdDiamondRechargeActivity.redeemDialog?.show()
            }
            18 -> {
                val micBaseRigDialog: MicBaseRigDialog = target as MicBaseRigDialog
                micBaseRigDialog.onRigSelected.invoke(position)
                micBaseRigDialog.dismissAllowingStateLoss()
            }
            19 -> {
                val lantaRenGameListDialog: LantaRenGameListDialog = target as LantaRenGameListDialog
                val gameAdapter = lantaRenGameListDialog.gameAdapter
                // A missing width or height defaults to 1, so a game with neither value gets a
                // ratio of 1.
                val widthRatio = (gameAdapter.data[position] as GameItemBean?)?.designWidth?.toInt() ?: 1
                var heightRatio = 1
                val heightRatioText = (gameAdapter.data[position] as GameItemBean?)?.designHeight
                if (heightRatioText != null) {
                    heightRatio = heightRatioText.toInt()
                }
                // Rounds to at most two decimals. For example, width 16 and height 9 give 1.777…,
                // which becomes "1.78". The pattern follows the default locale's decimal
                // separator, which is why the parse below uses the same locale to read it back.
                val result = DecimalFormat("#.##").format(widthRatio.toDouble() / heightRatio)
                // The game launches only while the dialog is attached to an activity and the flag
                // is set. Otherwise the click does nothing and the list stays open.
                if (lantaRenGameListDialog.activity != null && RestrictedContentVisibility.isRestricted) {
                    val id = (gameAdapter.data[position] as GameItemBean?)?.id
                    val url = (gameAdapter.data[position] as GameItemBean?)?.channel
                    val parentFragmentManager = lantaRenGameListDialog.parentFragmentManager
                    var scale: Float? = null
                    try {
                        // parse can return null or throw ParseException. Both leave scale null,
                        // and the launch below then uses 1.0.
                        val number = NumberFormat.getInstance(Locale.getDefault()).parse(result)
                        if (number != null) {
                            scale = number.toFloat()
                        }
                    } catch (e: ParseException) {
                        // An unparsable ratio falls back to 1.0
                    }
                    GameDialogLauncher.launch(id, url, parentFragmentManager, scale ?: 1.0f)
                    // The list dialog is closed only after the game dialog has been handed to the
                    // parent fragment manager.
                    lantaRenGameListDialog.dialog?.dismiss()
                }
            }
            20 -> {
                val lantaRenMoreUserDialog: LantaRenMoreUserDialog = target as LantaRenMoreUserDialog
                // menuItems holds string resource ids, and the clicked entry's id picks the
                // action. An id not matched here does nothing, and the dialog stays open.
                when (lantaRenMoreUserDialog.menuItems[position]) {
                    R.string.lantaren_text_kick_user_out_of_room -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        // The room id is passed as it is, possibly null, for the kick and admin
                        // actions. The blacklist and mute actions below replace a null room id
                        // with "". Every action sends "" when the user id is missing.
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.kickUserOutRoom(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    R.string.lantaren_text_remove_admin -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.removeAdminToMember(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    R.string.lantaren_text_set_admin -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.setMemberToAdmin(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    R.string.lantaren_text_add_black_list -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId ?: ""
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.addBlackUser(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    R.string.lantaren_text_remove_black_list -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId ?: ""
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.deleteBlackUser(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    R.string.lantaren_text_ban_on_send_msg -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId ?: ""
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.muteUserSendText(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    R.string.lantaren_text_un_ban_on_send_msg -> {
                        lantaRenMoreUserDialog.moreUserViewModel
                        val roomId = lantaRenMoreUserDialog.roomViewModel.roomInfo.value?.roomId ?: ""
                        val userId = lantaRenMoreUserDialog.userInfo?.id ?: ""
                        LantaRenMoreUserViewModel.unMuteUserSendText(roomId, userId)
                        lantaRenMoreUserDialog.dismissAllowingStateLoss()
                    }
                    // Reporting needs both a user and that user's id. Without them the click is
                    // ignored, and the dialog stays open.
                    R.string.lantaren_text_report_user -> {
                        val userInfo = lantaRenMoreUserDialog.userInfo
                        if (userInfo != null) {
                            val id = userInfo.id
                            if (id != null) {
                                // The report dialog receives these five reason strings as its
                                // choices, in this order.
                                val list = ArrayList<Int>()
                                list.add(R.string.lantaren_text_room_report_1)
                                list.add(R.string.lantaren_text_room_report_2)
                                list.add(R.string.lantaren_text_room_report_3)
                                list.add(R.string.lantaren_text_room_report_4)
                                list.add(R.string.report_reason_child_safety)
                                val parentFragmentManager = lantaRenMoreUserDialog.parentFragmentManager
                                Router.getInstance()
                                // The router returns an untyped object, which is cast to
                                // DialogFragment. Anything else registered at that path would fail
                                // the cast.
                                val reportDialog = Router.getInstance().build("/module_lantaren/dialog/report")
                                    .withIntegerArrayList("list", list)
                                    .withString("reportId", id)
                                    .withString("isRoom", "NO").navigation() as DialogFragment
                                // The report dialog is shown through the parent's fragment
                                // manager, so dismissing this menu right after does not take it
                                // down with the menu.
                                reportDialog.show(parentFragmentManager, null)
                                lantaRenMoreUserDialog.dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            21 -> {
                val lantaRenRankingDialogFragment: LantaRenRankingDialogFragment =
                    target as LantaRenRankingDialogFragment
                // A ranking row with no id is ignored, and the ranking dialog stays open.
                val userId = lantaRenRankingDialogFragment.rankingAdapter.data[position].id
                if (userId != null) {
                    Router.getInstance()
                    Router.getInstance().build("/module_main/activity/otherUserIfo").withString("userId", userId)
                        .navigation()
                    lantaRenRankingDialogFragment.dismiss()
                }
            }
            22 -> {
                // Ignores position. Uppercasing with Locale.ROOT makes the role check
                // case-insensitive whatever the device locale, so "manager" matches. A null role,
                // or any other role, opens the other-member page.
                if ((target as AgencyInfoResponseV2?) != null) {
                    val role = UserBean.carInfo?.userRole?.uppercase(Locale.ROOT)
                    AppRouter.navigate(
                        if (role == "MANAGER" || role == "MASTER")
                            "/module_lantaren/activity/agency_member_manager_data_detail"
                        else
                            "/module_lantaren/activity/agency_member_other_data_detail"
                    )
                }
            }
            23 -> {
                val agencyMasterDataFragment: AgencyMasterDataFragment = target as AgencyMasterDataFragment
                // Comparing with true treats a null isLeave as a member who has not left.
                if (agencyMasterDataFragment.mAdapter.data[position].isLeave == true) {
                    AppHelpers.showToast(getStringRes(R.string.lantaren_agency_the_member_has_left))
                } else {
                    // The details page always opens on tab 0, with the fragment's current date
                    // range. A row without a userId does nothing.
                    val userId = agencyMasterDataFragment.mAdapter.data[position].userId
                    if (userId != null) {
                        val startShowDate = agencyMasterDataFragment.startDate
                        val endShowDate = agencyMasterDataFragment.endDate
                        com.netease.nimlib.m.ScreenHelpers.routeWithStrings(
                            "/module_lantaren/activity/agency_master_and_member_details",
                            "agencyId", null, "role", null
                        ).withInt("tab", 0).withString("userId", userId)
                            .withString("startShowDate", startShowDate).withString("endShowDate", endShowDate)
                            .navigation()
                    }
                }
            }
            24 -> {
                val agencyWithdrawPersonalFragment: AgencyWithdrawPersonalFragment =
                    target as AgencyWithdrawPersonalFragment
                // Single selection: the chosen position is stored and every row is redrawn, and
                // only then is the confirm button updated.
                agencyWithdrawPersonalFragment.priceAdapter.selectedPosition = position
                agencyWithdrawPersonalFragment.priceAdapter.notifyDataSetChanged()
                agencyWithdrawPersonalFragment.updateConfirmButton()
            }
            25 -> {
                val giftBackpackFragment: GiftBackpackFragment = target as GiftBackpackFragment
                val backpackAdapter = giftBackpackFragment.backpackAdapter
                // Selection moves in place. The old cell is deactivated only when the position
                // really changes, the new cell is activated and its icon bounced, and the selected
                // gift is published. getViewByPosition gives null for a cell it cannot find, and
                // that step is then skipped.
                val lastPosition = backpackAdapter.selectedPosition
                if (lastPosition != position) {
                    backpackAdapter.selectedPosition = position
                    val lastView = backpackAdapter.getViewByPosition(lastPosition, R.id.cl_char_backpack_item_gift)
                    if (lastView != null) {
                        lastView.isActivated = false
                    }
                }
                val currentView = backpackAdapter.getViewByPosition(position, R.id.cl_char_backpack_item_gift)
                if (currentView != null) {
                    currentView.isActivated = true
                }
                val iconView = backpackAdapter.getViewByPosition(position, R.id.iv_char_backpack_item_gift_icon)
                if (iconView != null) {
                    with(ViewUtils) { iconView.bounce() }
                }
                // The view model always receives the clicked gift, even when the same cell is
                // tapped again.
                giftBackpackFragment.sendGiftViewModel.selectedGift.value = backpackAdapter.data[position]
            }
            else -> {
                // Same selection flow as the backpack branch, applied to the gift list. It also
                // logs the adapter and its selected position after the update.
                val giftFragment: GiftFragment = target as GiftFragment
                val giftAdapter = giftFragment.giftAdapter
                val lastPosition = giftAdapter.selectedPosition
                if (lastPosition != position) {
                    giftAdapter.selectedPosition = position
                    val lastView = giftAdapter.getViewByPosition(lastPosition, R.id.cl_char_item_gift)
                    if (lastView != null) {
                        lastView.isActivated = false
                    }
                }
                val currentPosition = giftAdapter.selectedPosition
                Log.d(
                    "\u9001\u793c\u788e\u7247",
                    "\u9009\u4e2d " + giftAdapter + " giftAdapter.mCurrentPosition = " + currentPosition
                )
                val currentView = giftAdapter.getViewByPosition(position, R.id.cl_char_item_gift)
                if (currentView != null) {
                    currentView.isActivated = true
                }
                val iconView = giftAdapter.getViewByPosition(position, R.id.iv_char_item_gift_icon)
                if (iconView != null) {
                    with(ViewUtils) { iconView.bounce() }
                }
                giftFragment.viewModel.selectedGift.value = giftAdapter.data[position]
            }
        }
    }

    /**
     * Kind 13 reloads the settlement record list. Any other kind treats target as the up-mic
     * request dialog.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            13 -> {
                val agencySettlementOtherRecordActivity: AgencySettlementOtherRecordActivity =
                    target as AgencySettlementOtherRecordActivity
                agencySettlementOtherRecordActivity.viewModel.getOtherSettlementRecordList()
            }
            else -> {
                val audienceApplyUpMicDialog: AudienceApplyUpMicDialog = target as AudienceApplyUpMicDialog
                // The counter is reset before loading, so a pull-to-refresh always asks the view
                // model for the list from count 0 rather than from where paging stopped.
                audienceApplyUpMicDialog.loadedCount = 0
                audienceApplyUpMicDialog.applyUpMicViewModel.loadUpMicList(audienceApplyUpMicDialog.loadedCount)
            }
        }
    }

    /**
     * Kind 27 handles emoji events. Any other kind ignores value entirely and only uses the call
     * as a trigger to drain one queued item.
     */
    override fun accept(value: Any?) {
        when (kind) {
            27 -> {
                val emoji = value as UserSendEmojiAttachment.UserSendEmoji?
                val lantaRenPkHostFragment: LantaRenPkHostFragment = target as LantaRenPkHostFragment
                // Lifecycle states are ordered, so this skips fragments that are still INITIALIZED
                // or already DESTROYED. Null events are skipped too.
                if (lantaRenPkHostFragment.lifecycle.currentState >= Lifecycle.State.CREATED && emoji != null) {
                    val senderId = emoji.userId
                    if (senderId != null) {
                        val micInfo = lantaRenPkHostFragment.hostMicInfo
                        if (micInfo != null) {
                            val user = micInfo.user
                            if (user != null) {
                                val id = user.id
                                // Emojis are shown only when the sender is the user in the host
                                // seat, and only if that seat's view holder exists. Emojis from
                                // anyone else are dropped here.
                                if (id != null && id == senderId) {
                                    val pkMicSeatViewHolder = lantaRenPkHostFragment.hostMicViewHolder
                                    if (pkMicSeatViewHolder != null) {
                                        pkMicSeatViewHolder.showEmojis(
                                            lantaRenPkHostFragment.hostMicInfo,
                                            listOf(emoji)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val lantaRenRocketActAnimFragment: LantaRenRocketActAnimFragment =
                    target as LantaRenRocketActAnimFragment
                val rocketUpgradeDialogData = lantaRenRocketActAnimFragment.levelUpQueue
                // Each call removes at most one entry and opens one rewards dialog for it. Any
                // later entries wait for later calls.
                if (!rocketUpgradeDialogData.isEmpty()) {
                    val parentFragmentManager = lantaRenRocketActAnimFragment.parentFragmentManager
                    val msg = rocketUpgradeDialogData.pop()
                    val dialog = LantaRenActivityRewardsDialog()
                    val bundle = Bundle()
                    // The removed entry reaches the dialog only through its arguments bundle,
                    // under "key_data", so it must be Serializable.
                    bundle.putSerializable("key_data", msg)
                    dialog.arguments = bundle
                    dialog.show(parentFragmentManager, null)
                }
            }
        }
    }

    /**
     * Ignores kind and the banner's data, and uses only position. That position indexes
     * outSideGames, so the banner order has to match that list.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val lantaRenFloatingButtonFragment: LantaRenFloatingButtonFragment =
            target as LantaRenFloatingButtonFragment
        val response = lantaRenFloatingButtonFragment.floatingViewModel.gameResponse.value
        // Nothing launches until the game response has loaded, or while the flag is unset. A null
        // outSideGames list passes a null id and url.
        if (response != null && RestrictedContentVisibility.isRestricted) {
            val id = response.outSideGames?.get(position)?.id
            val url = response.outSideGames?.get(position)?.channel
            val childFragmentManager = lantaRenFloatingButtonFragment.childFragmentManager
            // Unlike the game list branch, this one uses the child fragment manager and always a
            // scale of 1.0.
            GameDialogLauncher.launch(id, url, childFragmentManager, 1.0f)
        }
    }

}
