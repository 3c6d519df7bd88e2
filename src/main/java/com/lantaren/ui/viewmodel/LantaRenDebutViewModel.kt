/*
 * Backs the room-creation screen by loading tags, backgrounds and mic modes into LiveData, and by
 * creating a room once its cover picture is uploaded. Each list loader subscribes through
 * subscribeRequest with a loading indicator and adds the subscription to disposables. createRoom
 * runs in viewModelScope and calls onEnabledChanged(true) on the listener before starting. It
 * calls onEnabledChanged(false) when the upload yields no url or when the create request
 * completes, and publishes the new room id to roomIdLiveData.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.common.utils.TosUploadUtils
import com.net.retrofit.bean.MicModeWithGroupBean
import com.net.retrofit.bean.LantaRenBackgroundBean
import com.net.retrofit.bean.LantaRenCreateTag
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import io.reactivex.rxkotlin.addTo as collect
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import app.model.LantaRenTagsRequest

class LantaRenDebutViewModel : BaseViewModel() {

    val roomIdLiveData = MutableLiveData<String>()

    fun createRoom(activity: RoomStateListener, picMedia: ChatReportPicture, name: String, voiceSignature: String?, language: String?, notice: String?) {
        activity.onEnabledChanged(true)
        viewModelScope.launch {
            // Upload the cover picture first; the room is created with its URL
            val token = TosUploadUtils.uploadFiles(listOf(picMedia))?.firstOrNull()
            val picUrl = token?.url
            // A null upload result, an empty list or a missing url all land here, so the
            // listener's earlier true is undone and no room is requested.
            if (picUrl == null) {
                activity.onEnabledChanged(false)
                return@launch
            }
            RetrofitManager2.getApiService().createRoom(
                "$picUrl",
                name,
                voiceSignature,
                language,
                notice
            ).subscribeRequest({
                // The server decides whether to show its message: only an isToast of exactly "YES"
                // shows it.
                it?.data?.let { resp ->
                    if (resp.isToast == "YES") {
                        resp.message.showToast()
                    }
                }
                // This runs even when data is null, so observers can receive a null room id.
                roomIdLiveData.value = it?.data?.roomId
            }, onComplete = {
                activity.onEnabledChanged(false)
            }, showLoading = true)
        }
    }

    /**
     * Holds the last tags response for direct reads alongside tagsLiveData, and stays null until
     * the first success.
     */
    var tagList: ArrayList<LantaRenCreateTag>? = null
    val tagsLiveData = MutableLiveData<List<LantaRenCreateTag>>()
    fun getLantaRenTags(country: String?) {
        // A null or blank country sends a null request instead of an empty code: " " sends null,
        // while "US" sends LantaRenTagsRequest("US").
        RetrofitManager2.getApiService().getLantaRenTags(country?.takeIf { it.isNotBlank() }?.let { LantaRenTagsRequest(it) })
            .subscribeRequest({
                val data = it?.data
                tagList = data
                tagsLiveData.value = data
            }, showLoading = true)
            .collect(disposables)
    }

    val backgroundLiveData = MutableLiveData<LantaRenBackgroundBean>()
    fun getRoomBackgroundList() {
        RetrofitManager2.getApiService().getLantaRenBackgrounds(null)
            .subscribeRequest({ backgroundLiveData.value = it?.data }, showLoading = true)
            .collect(disposables)
    }

    val micModeListLiveData = MutableLiveData<List<MicModeWithGroupBean>>()
    fun getRoomModeList() {
        // Null data is published as an empty list, so observers of micModeListLiveData never
        // receive null.
        RetrofitManager2.getApiService().getMicModeTypes()
            .subscribeRequest({ micModeListLiveData.value = it?.data ?: emptyList() }, showLoading = true)
            .collect(disposables)
    }
}
