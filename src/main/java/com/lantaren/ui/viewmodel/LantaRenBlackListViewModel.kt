/*
 * Loads a room's blacklist into blackList and reports through a callback whether more entries
 * exist. Removal sits in the companion, so it needs no instance.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.LantaRenBlackListBean.UserBean as BlackUser

class LantaRenBlackListViewModel : BaseViewModel() {

    var roomId: String? = null
    val blackList = MutableLiveData<List<BlackUser>?>()

    companion object {

        // @JvmStatic lets Java call this on the class; listener runs only on success, and errors
        // just show a toast.
        @JvmStatic
        fun deleteBlackUser(roomId: String, userId: String, listener: () -> Unit) {
            RetrofitManager2.getApiService().removeRoomBlacklist(roomId, userId)
                .subscribeRequest({ result -> listener() }, { code, msg -> showToast(msg) })
        }
    }

    fun getBlackList(action: (Boolean?) -> Unit) {
        // If roomId is null nothing is sent and action is never called.
        roomId?.let {
            RetrofitManager2.getApiService().getRoomBlacklist(
                roomId!!, UserBean.getUserBean()?.getId().toString(), 0
            ).subscribeRequest({ result ->
                val data = result?.data
                blackList.setValue(data?.list)
                // action gets true or false on success and null on failure, so callers can tell
                // the three cases apart.
                action(data?.hasMore == true)
            }, { code, msg ->
                blackList.setValue(null)
                action(null)
            }, showLoading = true)
        }
    }
}
