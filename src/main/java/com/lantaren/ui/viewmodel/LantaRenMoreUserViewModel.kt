/*
 * Runs room moderation actions against one target user: muting and unmuting, adding to and
 * removing from the blacklist, promoting to or demoting from manager, kicking out of the room, and
 * opening a report dialog. Each companion function sends a single request through RetrofitManager2
 * and shows a toast resource on success. The instance methods combine the room id stored by onBind
 * with targetUserId, which the caller sets. Until onBind has stored a room id, or while
 * targetUserId is null, the moderation instance methods return without sending anything.
 */
package com.lantaren.ui.viewmodel

import lantaren.binding.BoundServiceBase
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class LantaRenMoreUserViewModel : BoundServiceBase() {
    companion object {
        /**
         * Passes both ids unchanged; on success only a toast is shown, and no state is updated.
         */
        fun unMuteUserSendText(communityGuid: String, userUuid: String) {
            RetrofitManager2.getApiService().unbanMuteUser(
                communityGuid,
                userUuid
            )
                .subscribeRequest({
                    showToast(R.string.lantaren_text_open_mic_success)
                }, requesCacheFalse = true)
        }

        fun setMemberToAdmin(communityGuid: String?, userUuid: String) {
            // A null room id returns before any request or toast, so callers can pass the
            // session's nullable room id directly.
            communityGuid ?: return
            // The role string "MANAGER" here pairs with "USER" in removeRoomManager for the
            // reverse action.
            RetrofitManager2.getApiService().addRoomManager(
                communityGuid,
                userUuid, "MANAGER"
            )
                .subscribeRequest({
                    showToast(R.string.lantaren_text_admin_set_success)
                }, requesCacheFalse = true)
        }

        fun deleteBlackUser(communityGuid: String, userUuid: String) {
            // This is the only companion request with an error handler: it toasts the server's
            // message. It also omits requesCacheFalse.
            RetrofitManager2.getApiService().removeRoomBlacklist(communityGuid, userUuid).subscribeRequest({
                showToast(R.string.lantaren_text_admin_remove_success)
            }, { code, msg -> showToast(msg) })
        }

        fun addBlackUser(communityGuid: String, userUuid: String) {
            RetrofitManager2.getApiService().addRoomBlacklist(
                communityGuid,
                userUuid
            )
                .subscribeRequest({
                    showToast(R.string.lantaren_text_black_list_add_success)
                }, requesCacheFalse = true)
        }

        fun removeAdminToMember(communityGuid: String?, userUuid: String) {
            communityGuid ?: return
            RetrofitManager2.getApiService().removeRoomManager(communityGuid, userUuid, "USER")
                .subscribeRequest({
                    showToast(R.string.lantaren_text_admin_remove_success)
                }, requesCacheFalse = true)
        }

        fun kickUserOutRoom(communityGuid: String?, userUuid: String) {
            communityGuid ?: return
            RetrofitManager2.getApiService().kickUserOutRoom(
                communityGuid,
                userUuid
            )
                .subscribeRequest({
                    showToast(R.string.lantaren_text_exit_success)
                }, requesCacheFalse = true)
        }

        fun muteUserSendText(communityGuid: String, userUuid: String) {
            // The third argument "1440" is sent exactly as written.
            RetrofitManager2.getApiService().muteMicUser(communityGuid, userUuid, "1440")
                .subscribeRequest({
                    showToast(R.string.lantaren_text_close_mic_success)
                }, requesCacheFalse = true)
        }
    }

    /** The user the more-user dialog acts on, set by the dialog. */
    var targetUserId: String? = null

    /** The room of the bound session. */
    private var roomId: String? = null

    fun removeAdmin() {
        // roomId is not unwrapped here because removeAdminToMember returns on a null room id; a
        // null target returns first.
        removeAdminToMember(roomId, targetUserId ?: return)
    }

    fun addBlack() {
        // If either id is null, the method returns with no request and no toast.
        addBlackUser(roomId ?: return, targetUserId ?: return)
    }

    fun removeBlack() {
        deleteBlackUser(roomId ?: return, targetUserId ?: return)
    }

    fun addMute() {
        muteUserSendText(roomId ?: return, targetUserId ?: return)
    }

    fun removeMute() {
        unMuteUserSendText(roomId ?: return, targetUserId ?: return)
    }

    /** Opens the report dialog for the target user with the report reasons. */
    fun report() {
        val userId = targetUserId ?: return
        // The report reasons are string resource ids, not text, so they fit an integer list; their
        // order is the order the dialog receives.
        val reasons = arrayListOf(
            R.string.lantaren_text_room_report_1, R.string.lantaren_text_room_report_2,
            R.string.lantaren_text_room_report_3, R.string.lantaren_text_room_report_4,
            R.string.report_reason_child_safety
        )
        AppRouter.navigation(AppRouter.dialogReport) {
            // The dialog gets the reasons under "list" and the target user id under "reportId".
            withIntegerArrayList("list", reasons)
            withString("reportId", userId)
        }
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
        // If the session has no roomInfo, roomId becomes null and every moderation action becomes
        // a no-op.
        roomId = binder.roomInfo?.roomId
    }

    override fun onUnbind() {
    }

}
