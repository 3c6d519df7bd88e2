package com.lantaren.ui.viewmodel

import lantaren.binding.BoundServiceBase
import com.emicaluclator.loancalculations.R
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.abgaigar
import kotlin.reflect.abuvswyx
import kotlin.reflect.abvyudoz

class LantaRenMoreUserViewModel : BoundServiceBase() {
    /**
     * All calls sit in the companion, so no bound instance is needed and the bind hooks stay
     * empty.
     */
    companion object {
        fun unMuteUserSendText(communityGuid: String, userUuid: String) {
            RetrofitManager2.getApiService().unbanMuteUser(
                communityGuid,
                userUuid
            )
                .abvyudoz({
                    abgaigar(R.string.lantaren_text_open_mic_success)
                }, requesCacheFalse = true)
        }

        /**
         * A null communityGuid returns before any request, so nothing is shown; the removal and
         * kick calls do the same.
         */
        fun setMemberToAdmin(communityGuid: String?, userUuid: String) {
            communityGuid ?: return
            RetrofitManager2.getApiService().addRoomManager(
                communityGuid,
                userUuid, "MANAGER"
            )
                .abvyudoz({
                    abgaigar(R.string.lantaren_text_admin_set_success)
                }, requesCacheFalse = true)
        }

        fun deleteBlackUser(communityGuid: String, userUuid: String) {
            // Only this call passes a failure handler, which shows msg, and it leaves
            // requesCacheFalse at its default.
            RetrofitManager2.getApiService().removeRoomBlacklist(communityGuid, userUuid).abvyudoz({
                abgaigar(R.string.lantaren_text_admin_remove_success)
            }, { code, msg -> abuvswyx(msg) })
        }

        fun addBlackUser(communityGuid: String, userUuid: String) {
            RetrofitManager2.getApiService().addRoomBlacklist(
                communityGuid,
                userUuid
            )
                .abvyudoz({
                    abgaigar(R.string.lantaren_text_black_list_add_success)
                }, requesCacheFalse = true)
        }

        fun removeAdminToMember(communityGuid: String?, userUuid: String) {
            communityGuid ?: return
            RetrofitManager2.getApiService().removeRoomManager(communityGuid, userUuid, "USER")
                .abvyudoz({
                    abgaigar(R.string.lantaren_text_admin_remove_success)
                }, requesCacheFalse = true)
        }

        fun kickUserOutRoom(communityGuid: String?, userUuid: String) {
            communityGuid ?: return
            RetrofitManager2.getApiService().kickUserOutRoom(
                communityGuid,
                userUuid
            )
                .abvyudoz({
                    abgaigar(R.string.lantaren_text_exit_success)
                }, requesCacheFalse = true)
        }

        fun muteUserSendText(communityGuid: String, userUuid: String) {
            // "1440" is fixed, so every call sends the same value.
            RetrofitManager2.getApiService().muteMicUser(communityGuid, userUuid, "1440")
                .abvyudoz({
                    abgaigar(R.string.lantaren_text_close_mic_success)
                }, requesCacheFalse = true)
        }
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
    }

    override fun onUnbind() {
    }

}
