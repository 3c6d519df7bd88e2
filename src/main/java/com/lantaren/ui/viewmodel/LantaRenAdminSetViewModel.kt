/*
 * Shows and changes which users of one room are managers: requestAdminList and requestMemberList
 * fill adminList and memberList, while removeAdminToMember and setMemberToAdmin move a single user
 * between roles. roomId must be set before any call, since every request sends it. The role
 * changes update the given User in place and emit it on removedAdmin or setAdminResult instead of
 * reloading either list.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DateFormatter
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import java.util.Date
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.RoomUserListResponse.User

class LantaRenAdminSetViewModel : BaseViewModel() {
    var roomId = ""

    val adminList = MutableLiveData<List<User>?>()
    val memberList = MutableLiveData<List<User>?>()
    val removedAdmin = MutableLiveData<User>()
    val setAdminResult = MutableLiveData<User>()

    fun removeAdminToMember(listener: RoomStateListener, user: User) {
        // A user whose userId is null is skipped silently: no listener call and no request.
        user.userId?.let { userId ->
            val userIdStr = userId.toString()
            // The listener gets true before the request and false in onComplete, so the two calls
            // come in pairs.
            listener.onEnabledChanged(true)
            RetrofitManager2.getApiService().removeRoomManager(
                roomId, userIdStr, "USER"
            ).subscribeRequest({ result ->
                user.manager = false
                // The same User object, now with manager false, is emitted, so observers holding
                // it in a list see the change too.
                removedAdmin.setValue(user)
                showToast(R.string.lantaren_text_admin_remove_success)
            }, onComplete = {
                listener.onEnabledChanged(false)
            }, showLoading = true)
        }
    }

    fun setMemberToAdmin(listener: RoomStateListener, user: User) {
        user.userId?.let { userId ->
            val userIdStr = userId.toString()
            listener.onEnabledChanged(true)
            RetrofitManager2.getApiService().addRoomManager(
                roomId, userIdStr, "MANAGER"
            ).subscribeRequest({ result ->
                user.manager = true
                // managerTime comes from the device clock, formatted on the client, not from the
                // response.
                user.managerTime =
                    DateFormatter.getInstance().dateTimeEnglish.format(Date())
                setAdminResult.setValue(user)
                showToast(R.string.lantaren_text_admin_set_success)
            }, onComplete = {
                listener.onEnabledChanged(false)
            }, showLoading = true)
        }
    }

    fun requestAdminList() {
        // The start value is fixed at 0, so only the first page is requested; on failure the list
        // is set to null, which tells observers apart from an empty list.
        RetrofitManager2.getApiService().getRoomUserListByIdentity(roomId, 0, "MANAGER").subscribeRequest(
            { result -> adminList.setValue(result?.data?.list) },
            { code, msg -> adminList.setValue(null) },
            showLoading = true
        )
    }

    /**
     * keynum is sent as the start position, so callers page by passing a later value.
     */
    fun requestMemberList(keynum: Int) {
        RetrofitManager2.getApiService().getRoomUserList(roomId, keynum, "USER").subscribeRequest(
            { result -> memberList.setValue(result?.data?.list) },
            { code, msg -> memberList.setValue(null) },
            showLoading = true
        )
    }

    /** The member list page starting at [keynum], as the member tab's listener asks for it. */
    fun loadMembers(keynum: Int) = requestMemberList(keynum)

    /** Makes [user] a manager, as the member tab's listener asks for it. */
    fun updateAdmin(listener: RoomStateListener, user: User) = setMemberToAdmin(listener, user)
}
