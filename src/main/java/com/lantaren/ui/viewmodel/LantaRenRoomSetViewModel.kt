/*
 * Backs a room settings screen by fetching the room config, tag list, mic mode types, backgrounds
 * and an agreement popup, and publishing each result into LiveData. Every request is added to
 * disposables. selectRoomTag runs after both the tag request and the config request, so whichever
 * finishes last decides the selected tag. Saving sends only the changed fields and, on failure,
 * puts roomInfo back to roomSetInfo. uploadRoomBg uploads an image first and then saves its id as
 * coverId through editRoomInfo.
 */
package com.lantaren.ui.viewmodel

import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model2.ApiResponse
import app.model.ShowBadgeWithNumberResponse
import app.model.LantaRenSetInfo
import app.model.LantaRenTagsRequest
import com.example.common.utils.TosUploadUtils
import com.net.retrofit.bean.MicModeWithGroupBean
import com.net.retrofit.bean.LantaRenBackgroundBean
import com.net.retrofit.bean.LantaRenCreateTag
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.plusAssign
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest as launchRequest
class LantaRenRoomSetViewModel : BaseViewModel(){
    var tags: ArrayList<LantaRenCreateTag>? = null
    /**
     * Holds the last successfully loaded config, which editRoomInfo restores into roomInfo when an
     * update fails.
     */
    var roomSetInfo: LantaRenSetInfo? = null
    val roomInfo = MutableLiveData<LantaRenSetInfo>()
    val editSuccess = MutableLiveData<Boolean>()
    val micModeList = MutableLiveData<List<MicModeWithGroupBean>>()
    val backgroundBean = MutableLiveData<LantaRenBackgroundBean>()
    val selectedTag = MutableLiveData<LantaRenCreateTag>()
    val roomAgreement = MutableLiveData<ShowBadgeWithNumberResponse>()
    /**
     * These getters return the same LiveData objects as the fields above, so observers and writers
     * share one instance.
     */
    val roomInfoData get() = roomInfo
    val finishEvent get() = editSuccess
    val backgroundList get() = backgroundBean
    val selectedTagData get() = selectedTag
    val showBadgeResult get() = roomAgreement
    val roomTags get() = tags


    /**
     * Example: with selectCurrent true, roomInfo.tabId 5 and a tag with id 5 in tags, that tag is
     * chosen; with no match, the first tag is chosen. If tags is null or empty, selectedTag keeps
     * its old value.
     */
    private fun LantaRenRoomSetViewModel.selectRoomTag(selectCurrent: Boolean) {
        val selectTag = if (selectCurrent) {
            tags?.find { it.id == roomInfo.value?.tabId } ?: tags?.firstOrNull()
        } else {
            tags?.firstOrNull()
        }
        selectTag?.let { selectedTag.value = it }
    }

    fun getLantaRenTags(
        search: String?,
        selectCurrent: Boolean
    ) {
        // A blank or null search sends a null request body rather than an empty string. The
        // selectCurrent flag is passed through to selectRoomTag.
        disposables += launchRequest(
            RetrofitManager2.getApiService().getLantaRenTags(search?.takeIf{ it.isNotBlank() }?.let { LantaRenTagsRequest(it) }),
            onSuccess = { response: ApiResponse<ArrayList<LantaRenCreateTag>>? ->
                tags = response?.data
                // 尝试选中当前房间标签
                selectRoomTag(selectCurrent)
            },
            showLoading = true
        )
    }

    fun getRoomSetInfo(roomId: String) {
        // On success the same data fills both roomInfo and roomSetInfo, and the current room's tag
        // is re-selected. On failure the only effect is a toast.
        disposables += launchRequest(RetrofitManager2.getApiService().getRoomConfInfo(roomId), onSuccess = {
            roomInfo.value = it?.data
            roomSetInfo = it?.data
            selectRoomTag(true)
        },  onError = { code, msg ->
            showToast(msg)
        })
    }

    fun getRoomModeList() {
        // A null data payload becomes an empty list, so observers always receive a non-null list.
        disposables += launchRequest(RetrofitManager2.getApiService().getMicModeTypes(), onSuccess = {
            val data = it?.data ?: emptyList()
            micModeList.value = data
        },   showLoading = true)
    }

    fun popupRoomAgreement(roomId: String) {
        disposables += launchRequest(RetrofitManager2.getApiService().popupRoomAgreement(roomId,"conf"), onSuccess = {
            roomAgreement.value = it?.data
        })
    }

    fun editRoomInfo(info: LantaRenSetInfo?, pageView: RoomStateListener) {
        // A null info returns before onEnabledChanged is called, so the page state is not changed.
        if(info == null) return
        // Only fields that differ from the current roomInfo are copied, so the request carries the
        // id plus the edited fields, and unchanged fields keep the LantaRenSetInfo defaults. If
        // roomInfo has not loaded, each field of info is compared against null.
        val editInfo = LantaRenSetInfo().apply {
            id = info.id
            //麦位模式
            if (info.micType != this@LantaRenRoomSetViewModel.roomInfo.value?.micType) {
                micType = info.micType
            }
            //标签
            if (info.tabId != this@LantaRenRoomSetViewModel.roomInfo.value?.tabId) {
                tabId = info.tabId
            }
            //名称
            if (info.name != this@LantaRenRoomSetViewModel.roomInfo.value?.name) {
                name = info.name
            }
            //公告
            if (info.announcement != this@LantaRenRoomSetViewModel.roomInfo.value?.announcement) {
                announcement = info.announcement
            }
            //封面
            if (info.coverId != this@LantaRenRoomSetViewModel.roomInfo.value?.coverId) {
                coverId = info.coverId
            }
            //声控
            if (info.micMode != this@LantaRenRoomSetViewModel.roomInfo.value?.micMode) {
                micMode = info.micMode
            }
            //房间背景
            if (info.bgId != (this@LantaRenRoomSetViewModel.roomInfo.value?.bgId ?: null)) {
                bgId = info.bgId
            }
        }
        // The page is flagged busy before the request, and both onSuccess and onError clear the
        // flag.
        pageView.onEnabledChanged(true)
        // On error, roomInfo is reset to the last loaded config so that any values the screen
        // pushed into it are discarded.
        disposables += launchRequest(RetrofitManager2.getApiService().updateRoomConfInfo(editInfo), onSuccess = {
            pageView.onEnabledChanged(false)
            editSuccess.value = true
        }, onError = { _, _ ->
            this@LantaRenRoomSetViewModel.roomInfo.value = this@LantaRenRoomSetViewModel.roomSetInfo
            pageView.onEnabledChanged(false)
        },showLoading = true)
    }

    fun getRoomBackgroundList(roomId: String) {
        disposables += launchRequest(RetrofitManager2.getApiService().getLantaRenBackgrounds(roomId), onSuccess = {
            backgroundBean.value = it?.data
        },   showLoading = true)
    }

    fun uploadRoomBg(pageView: RoomStateListener, picMedia: ChatReportPicture, info: LantaRenSetInfo?) {
        /**
         * 上传图片
         */
        pageView.onEnabledChanged(true)
        // The upload runs in viewModelScope, so clearing the view model cancels it before
        // editRoomInfo is reached.
        viewModelScope.launch{
            val res = TosUploadUtils.uploadFiles(listOf(picMedia))?.firstOrNull()?.id
            // A failed upload or an empty result yields null, which clears the busy flag and skips
            // the save.
            if(res == null){
                pageView.onEnabledChanged(false)
                return@launch
            }
            // This writes into the caller's object, so the new id differs from roomInfo.coverId
            // and is sent by editRoomInfo.
            info?.coverId = res
            editRoomInfo(info,pageView)
        }
    }
}
