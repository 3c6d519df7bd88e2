/*
 * Saves a guild's name, introduction and image. A picked local image is first uploaded in a
 * coroutine, and its returned id becomes the image URL sent with the edit request. agencyInfo
 * supplies the guild id, and a null id is sent if it was never set.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.example.common.utils.TosUploadUtils
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

class AgencyEditViewModel : BaseViewModel() {

    var agencyInfo: AgencyInfoResponseV2? = null
    /**
     * Set by the first successful upload; while it is non-null, saveAgencyInfo does not upload
     * pendingImage again.
     */
    var imageUrl: String? = null
    var pendingImage: ChatReportPicture? = null

    fun saveAgencyInfo(agencyName:String,agencyIntroduction:String, callBack: (Boolean) -> Unit) {
        val image = pendingImage
        // With no pending image, or one already uploaded, the edit is sent straight away with the
        // current imageUrl, which may be null.
        if (image != null&&imageUrl==null) {
            viewModelScope.launch {
                imageUrl = TosUploadUtils.uploadFiles(listOf(image))?.firstOrNull()?.id
                // A failed upload ends the save with false and sends no edit request.
                if(imageUrl==null){
                    callBack.invoke(false)
                    showToast("img null")
                }else {
                    editGuildInfo(agencyName, agencyIntroduction,callBack)
                }
            }
        } else {
            editGuildInfo(agencyName,agencyIntroduction,callBack)
        }


    }

    private fun editGuildInfo(
        name: String,
        introduction: String,
        callBack: (Boolean) -> Unit
    ) {
        RetrofitManager2.getApiService().editGuild(
            agencyInfo?.guildId,
            name,
            imageUrl,
            introduction
        ).subscribeRequest(
            onSuccess = {
                showToast(com.emicaluclator.loancalculations.R.string.lantaren_text_save_success.getStringRes())
                callBack.invoke(true)
            },
            onError = { _, msg ->
                showToast(msg)
                callBack.invoke(false)
            },
            showLoading = true
        )
    }
}
