/*
 * Routes click events for many unrelated screens through one View.OnClickListener. Each instance
 * pairs a target object with an integer kind, and onClick uses the kind to decide which type to
 * cast the target to and which action to run. The actions close activities, dismiss dialogs, open
 * routed screens with string extras, copy IDs, cycle a counter, retry loading, or start a search.
 * No state is shared between instances. The only coupling is that the caller must pass a target
 * whose runtime type matches the kind, or the cast throws at click time.
 */
package app.lantaren.click

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryAdapter
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.LinkUtils
import com.example.common.utils.copyToClipboard
import com.example.common.utils.AppUtils.showDialogSafely as showDialogFragment
import com.example.common.utils.domain.ChangeDomainDialog
import com.example.common.utils.domain.ChangeDomainUtil
import com.example.common.utils.domain.DomainAnnouncementDialog
import com.example.common.view.PreviewBannerImageActivity
import com.example.common.view.PreviewImageActivity
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.AvatarFrameView
import com.example.common.widget.UserIdView
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.net.retrofit.bean.AgencyMemberSettlementRecordBean
import com.netease.nimlib.m.ScreenHelpers
import com.sahooz.library.countrypicker.CountryPickerFragment
import com.sahooz.library.countrypicker.PickActivity
import com.lantaren.ui.activity.agency.settlement.AgencyMemberDataDetailManagerActivity
import com.lantaren.ui.activity.agency.settlement.AgencyMemberDataDetailOtherActivity
import com.lantaren.ui.activity.agency.settlement.AgencyMemberSettlementDetailMasterActivity
import com.lantaren.ui.activity.agency.settlement.AgencySettlementMasterRecordActivity
import com.lantaren.ui.activity.agency.settlement.AgencySettlementOtherRecordActivity
import com.lantaren.ui.activity.agency.withdraw.AgencyWithdrawRecordActivity
import com.lantaren.ui.activity.bd.BDDiamondRechargeActivity
import com.lantaren.ui.activity.bd.BDDiamondWithdrawActivity
import com.lantaren.ui.activity.bd.BDGuildSearchActivity
import com.lantaren.ui.adapter.CountryPageAdapter
import com.lantaren.ui.adapter.RechargePriceAdapter
import com.lantaren.ui.adapter.chatviewholder.roomchat.TipsViewHolder
import com.lantaren.ui.adapter.micseat.LantaRenBaiShunMicSeatAdapter
import com.lantaren.ui.adapter.micseat.LantaRenBalootMicSeatAdapter
import com.lantaren.ui.adapter.micseat.LantaRenSudMicSeatAdapter
import com.lantaren.ui.dialog.AgencyRankRuleFloatDialog
import com.lantaren.ui.dialog.ExitLantaRenDialog
import com.lantaren.ui.dialog.MicBaseRigDialog
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.game.BalootMicSeatViewModel
import com.lantaren.ui.viewmodel.game.baishun.BaiShunMicSeatViewModel
import com.lantaren.ui.viewmodel.game.sud.SudGameMicSeatViewModel
import app.lantaren.binding.SearchListBinding
import cycler.ValueCycler
import gameproxy.GameApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tech.renlefen.gip.logger.SudLogger
import tech.renlefen.logger.LogUtils

/**
 * target is held as Any and cast per branch in onClick, so the kind decides its real type. kind
 * should be one of the companion codes 0 to 28, and any other value is treated as a dialog
 * dismissal.
 */
class RoomClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Secondary constructor for adapters: it passes the adapter on as target together with kind,
     * and payload never reaches the primary constructor.
     */
    constructor(adapter: RecyclerView.Adapter<*>, payload: Any?, kind: Int) : this(adapter, kind)

    /**
     * Dispatch happens purely on kind. Any value not matched below, including numbers outside 0 to
     * 28, falls to the else branch, which casts target to MicBaseRigDialog and dismisses it,
     * allowing state loss.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Restarts the game load in a fixed order. It clears the load tracker, destroys the
            // running game, and loads again with the same app.gameParams. Only then is the retry
            // layout hidden, keeping its space in the layout (INVISIBLE, not GONE).
            RETRY_GAME_LOADING -> { (target as LoadingRetryHolder).let {
        val proxy = it.proxy
        LogUtils.file("ProxySudFSTAPPImpl", "onLoadingRetry")
        SudLogger.d(GameApp.TAG, "onLoadingRetry")
        val app = proxy.app
        app.loadTracker.reset()
        app.destroyGame()
        app.loadGame(app.gameParams)
        it.retryLayout.visibility = View.INVISIBLE
    }
     }
            // Does nothing when the adapter has no micSeatListener. The three share branches
            // differ only in which fragment properties hold the view models.
            SHARE_BAI_SHUN_ROOM -> { (target as LantaRenBaiShunMicSeatAdapter).micSeatListener?.let { listener ->
                with(listener.outerFragment) {
                    // roomId and micMode are required. If the room info or either field is null,
                    // return@with leaves the block silently and no share dialog is shown.
                    val roomInfo = (lantaRenViewModelHolder.value as LantaRenViewModel).roomInfo.value ?: return@with
                    val roomId = roomInfo.roomId ?: return@with
                    val micMode = roomInfo.micMode ?: return@with
                    //分享房间dialog
                    val info = (micSeatViewModelDelegate.value as BaiShunMicSeatViewModel).roomInfo.value
                    (ScreenHelpers.routeWithStrings(
                        "/module_chat/dialog/bottom_sheet_share_contact",
                        "roomId",
                        roomId,
                        "roomGameName",
                        info?.gameName ?: ""
                    )
                        .withString("roomGameIcon", info?.gameIcon ?: "")
                        .withString("micMode", micMode)
                        .navigation() as DialogFragment)
                        .showDialogFragment(parentFragmentManager, "shareLantaRen")
                }
            } }
            // Same flow as the BaiShun branch, but here viewModelHolder holds the Baloot game view
            // model and lantaRenViewModelHolder holds the room view model.
            SHARE_BALOOT_ROOM -> { (target as LantaRenBalootMicSeatAdapter).micSeatListener?.let { listener ->
                with(listener.outerFragment) {
                    val roomInfo = (viewModelHolder.value as BalootMicSeatViewModel).gameRoomInfo.value
                    val info = (lantaRenViewModelHolder.value as LantaRenViewModel).roomInfo.value ?: return@with
                    val roomId = info.roomId ?: return@with
                    val micMode = info.micMode ?: return@with
                    (ScreenHelpers.routeWithStrings(
                        "/module_chat/dialog/bottom_sheet_share_contact",
                        "roomId",
                        roomId,
                        "roomGameName",
                        roomInfo?.gameName ?: ""
                    )
                        .withString("roomGameIcon", roomInfo?.gameIcon ?: "")
                        .withString("micMode", micMode)
                        .navigation() as DialogFragment)
                        .showDialogFragment(parentFragmentManager, "shareLantaRen")
                }
            } }
            // Same flow again, but the holders are swapped compared with the Baloot fragment:
            // viewModel holds the Sud game view model and viewModelHolder holds the room view
            // model.
            SHARE_SUD_ROOM -> { (target as LantaRenSudMicSeatAdapter).micSeatListener?.let { listener ->
                with(listener.outerFragment) {
                    val roomInfo = (viewModel.value as SudGameMicSeatViewModel).gameRoomInfo.value
                    val info = (viewModelHolder.value as LantaRenViewModel).roomInfo.value ?: return@with
                    val roomId = info.roomId ?: return@with
                    val micMode = info.micMode ?: return@with
                    (ScreenHelpers.routeWithStrings(
                        "/module_chat/dialog/bottom_sheet_share_contact",
                        "roomId",
                        roomId,
                        "roomGameName",
                        roomInfo?.gameName ?: ""
                    )
                        .withString("roomGameIcon", roomInfo?.gameIcon ?: "")
                        .withString("micMode", micMode)
                        .navigation() as DialogFragment)
                        .showDialogFragment(parentFragmentManager, "shareLantaRen")
                }
            } }
            // A null listener means nothing happens. The listener's own target must be the
            // CountryPickerFragment being dismissed.
            DISMISS_COUNTRY_PICKER -> (target as CountryAdapter).listener?.let {
                val fragment = (it.target as CountryPickerFragment)
                fragment.dismiss()
            }
            FINISH_PICK -> { (target as PickActivity).finish() }
            FINISH_PREVIEW_BANNER -> { (target as PreviewBannerImageActivity).finish() }
            // Uses finishAfterTransition rather than finish, so any activity transition can play
            // on exit.
            FINISH_PREVIEW_IMAGE -> { (target as PreviewImageActivity).finishAfterTransition() }
            // Cycles the counter through 33, 34, 35 and back to 33. For example, current 34
            // becomes 35 and stays, while current 35 becomes 36, exceeds 35, and resets to 33.
            // update() runs after every step.
            CYCLE_VALUE -> { val cycler = target as ValueCycler
            if (++cycler.current > 35) {
                cycler.current = 33
            }
            cycler.update()
     }
            // The shared ChangeDomainUtil.dialogShowing flag is cleared before dismissal, so
            // whatever reads it no longer sees the dialog as showing.
            DISMISS_CHANGE_DOMAIN -> { (target as ChangeDomainDialog).let { dlg ->
        // 重置标志位
        ChangeDomainUtil.dialogShowing = false
        dlg.dismissAllowingStateLoss()
    }
     }
            DISMISS_DOMAIN_ANNOUNCEMENT -> { (target as DomainAnnouncementDialog).let { dlg ->
        dlg.dismissAllowingStateLoss()
    }
     }
            // Navigates only when the view has a userId. A null ID makes the click a no-op.
            OPEN_AVATAR_PROFILE -> { (target as AvatarFrameView).userId?.let {
        AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", it)
    }
     }
            COPY_USER_ID -> { (target as UserIdView).let { view ->
        val idBean = view.userBean ?: return@let
        // The comparison is exact: only the string "YES" copies cuteId. Any other value, including
        // null, copies userId. If the chosen ID is null, nothing is copied.
        if (idBean.isCute == "YES") {
            view.userBean?.cuteId?.copyToClipboard()
        } else {
            view.userBean?.userId?.copyToClipboard()
        }
    }
     }
            FINISH_MEMBER_DETAIL_MANAGER -> { (target as AgencyMemberDataDetailManagerActivity).finish() }
            // Identity extras come from the current UserBean, and only salaryPolicy comes from the
            // clicked record. If no user is available, the userId, userName and userAvatar extras
            // are passed as null.
            OPEN_SETTLEMENT_HEALTH_DETAIL -> { val bean = (target as AgencyMemberSettlementRecordBean)
            val userId = UserBean.getUserBean()?.getId()
            val userName = UserBean.getUserBean()?.getNickname()
            val userAvatar = UserBean.getUserBean()?.getAvatar()
            val salaryPolicy = bean.salaryPolicy
            ScreenHelpers.routeWithStrings(
                "/voice_agency_two_weeks_policy_anchor/activity/health_detail",
                "userId",
                userId,
                "userName",
                userName
            )
                .withString("userAvatar", userAvatar)
                .withString("salaryPolicy", salaryPolicy)
                .navigation()

     }
            FINISH_MEMBER_DETAIL_OTHER -> { (target as AgencyMemberDataDetailOtherActivity).finish() }
            // Opens the same health-detail route as the settlement branch, but all four extras
            // come from the agency info object itself.
            OPEN_AGENCY_HEALTH_DETAIL -> { val userId = (target as AgencyInfoResponseV2).userId
            val userName = (target).name
            val userAvatar = (target).avatar
            val salaryPolicy = (target).salaryPolicy
            ScreenHelpers.routeWithStrings(
                "/voice_agency_two_weeks_policy_anchor/activity/health_detail",
                "userId",
                userId,
                "userName",
                userName
            )
                .withString("userAvatar",  userAvatar)
                .withString("salaryPolicy", salaryPolicy)
                .navigation()

     }
            FINISH_SETTLEMENT_DETAIL_MASTER -> { (target as AgencyMemberSettlementDetailMasterActivity).finish() }
            FINISH_SETTLEMENT_MASTER_RECORD -> { (target as AgencySettlementMasterRecordActivity).finish() }
            FINISH_SETTLEMENT_OTHER_RECORD -> { (target as AgencySettlementOtherRecordActivity).finish() }
            FINISH_WITHDRAW_RECORD -> { (target as AgencyWithdrawRecordActivity).finish() }
            FINISH_DIAMOND_RECHARGE -> { (target as BDDiamondRechargeActivity).finish() }
            FINISH_DIAMOND_WITHDRAW -> { (target as BDDiamondWithdrawActivity).finish() }
            // Runs in the activity's scope, so date, keyword, viewModel and showLoading are the
            // activity's own members.
            SEARCH_GUILD -> { (target as BDGuildSearchActivity).run {
        // The date range is re-read from the launching intent on every click, and keyword is
        // updated even when the trimmed text is empty.
        date = intent.getStringExtra("dateRange")
        val searchText = binding<SearchListBinding>().searchInput.text.toString().trim()
        keyword = searchText

        // A search starts only when the trimmed text is non-empty and the intent supplied a
        // dateRange. For example, input "  abc " becomes "abc" and searches, while input of spaces
        // only just stores an empty keyword. Loading is shown before the view-model call.
        if (searchText.isNotEmpty()) {
            val dateRange = date
            if (dateRange != null) {
                showLoading(true)
                val currentMonth = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
                // 执行搜索
                viewModel.searchGuildsHistory(queryDate = dateRange, queryText = searchText)
            }
        }
    }
     }
            // Invokes the adapter's item callback if one is set, and does nothing otherwise.
            RECHARGE_PRICE_CLICK -> {

                (target as RechargePriceAdapter).onItemClick?.invoke()

     }
            // Retries using the region the holder is currently showing, so the reload targets the
            // same page.
            COUNTRY_PAGE_RETRY -> { val holder = target as CountryPageAdapter.CountryPageViewHolder
            holder.onRetry(holder.currentRegion)
     }
            // The activity is resolved from the holder's parent view. The app-store link opens
            // only when an activity is found and it is not finishing, which avoids starting from a
            // dying context.
            OPEN_TIPS_LINK -> { val activity = ViewClickUtils.findActivity((target as TipsViewHolder).parent)
            if (activity != null && !activity.isFinishing) {
                LinkUtils.openAppStore(activity, null)
            } }
            // This and the exit-room branch dismiss with state loss allowed, so a click after the
            // host has saved state does not throw.
            DISMISS_RANK_RULE -> { (target as AgencyRankRuleFloatDialog).dismissAllowingStateLoss() }
            DISMISS_EXIT_ROOM -> { (target as ExitLantaRenDialog).dismissAllowingStateLoss() }
            else -> { (target as MicBaseRigDialog).dismissAllowingStateLoss() }
        }
    }
    /**
     * The codes are private, so code outside this class must pass the raw integers. Each value
     * must stay unique and match a branch in onClick, because an unmatched number is routed to the
     * MicBaseRigDialog fallback.
     */
    private companion object {
        const val RETRY_GAME_LOADING = 0
        const val SHARE_BAI_SHUN_ROOM = 1
        const val SHARE_BALOOT_ROOM = 2
        const val SHARE_SUD_ROOM = 3
        const val DISMISS_COUNTRY_PICKER = 4
        const val FINISH_PICK = 5
        const val FINISH_PREVIEW_BANNER = 6
        const val FINISH_PREVIEW_IMAGE = 7
        const val CYCLE_VALUE = 8
        const val DISMISS_CHANGE_DOMAIN = 9
        const val DISMISS_DOMAIN_ANNOUNCEMENT = 10
        const val OPEN_AVATAR_PROFILE = 11
        const val COPY_USER_ID = 12
        const val FINISH_MEMBER_DETAIL_MANAGER = 13
        const val OPEN_SETTLEMENT_HEALTH_DETAIL = 14
        const val FINISH_MEMBER_DETAIL_OTHER = 15
        const val OPEN_AGENCY_HEALTH_DETAIL = 16
        const val FINISH_SETTLEMENT_DETAIL_MASTER = 17
        const val FINISH_SETTLEMENT_MASTER_RECORD = 18
        const val FINISH_SETTLEMENT_OTHER_RECORD = 19
        const val FINISH_WITHDRAW_RECORD = 20
        const val FINISH_DIAMOND_RECHARGE = 21
        const val FINISH_DIAMOND_WITHDRAW = 22
        const val SEARCH_GUILD = 23
        const val RECHARGE_PRICE_CLICK = 24
        const val COUNTRY_PAGE_RETRY = 25
        const val OPEN_TIPS_LINK = 26
        const val DISMISS_RANK_RULE = 27
        const val DISMISS_EXIT_ROOM = 28
    }
}
