/*
 * Lists the room backgrounds that can be chosen and applies one of them to the room whose id is in
 * roomId. Success results go to the roomBackground and editedBackground LiveData for observers.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenBackgroundBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.LantaRenSetInfo

class LantaRenBackgroundViewModel : BaseViewModel() {
    var roomId = ""
    val roomBackground = MutableLiveData<LantaRenBackgroundBean?>()
    val editedBackground = MutableLiveData<String>()

    /**
     * Only id and bgId are set on the new LantaRenSetInfo. editedBackground receives the
     * requested bgId, not a value read from the response.
     */
    fun editLantaRenBackground(bgId: String) {
        val info = LantaRenSetInfo()
        info.id = roomId
        info.bgId = bgId
        // The request carries only the id and bgId fields set above; other room settings are left
        // unset.
        RetrofitManager2.getApiService().updateRoomConfInfo(info).subscribeRequest({ result ->
            editedBackground.setValue(bgId)
            showToast(R.string.lantaren_text_edit_success)
        }, showLoading = true)
    }

    fun getRoomBackgroundList() {
        // A null filter is sent. On failure observers get null and the error message is shown as a
        // toast, with no loading indicator requested here.
        RetrofitManager2.getApiService().getLantaRenBackgrounds(null).subscribeRequest(
            { result -> roomBackground.setValue(result?.data) },
            { code, msg -> roomBackground.setValue(null); showToast(msg) })
    }
}
