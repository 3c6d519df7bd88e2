/*
 * Handles the media picker's result for the avatar, using only the first picked item. A video is
 * diverted to a RenderTask posted on the root layout while the car info count is below the view
 * model's required count. Any other item is uploaded in the activity's lifecycle coroutine scope,
 * and its file id is sent as avatarFileId through the view model. onEnabledChanged(true) is called
 * before the upload, and onEnabledChanged(false) once the update completes or the upload yields
 * nothing.
 */
package com.selrevik.module_main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.example.common.utils.TosUploadUtils
import kotlin.reflect.showToast
import com.example.module_net.response.UserBean
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import kotlinx.coroutines.launch
import layoutbinding.EdUserInfoBinding
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import app.model.UserProfileRequest
import app.callbacks.RenderTask

class AlbumUploadCallback(private val activity: EdUserInfoActivity) :
    ResultCallback<ChatReportPicture> {
    override fun onResult(results: ArrayList<ChatReportPicture>?) {
        (results?.firstOrNull { _ -> true })?.let { request ->
            val maxCount = activity.viewModel.requiredCount.value ?: 0
            val realCount = UserBean.carInfo?.count ?: 0
            if (MediaTypes.isVideoFile(request.path) && realCount < maxCount) {
                (activity.binding as EdUserInfoBinding).rootLayout.post(
                    RenderTask(
                        activity,
                        maxCount,
                        realCount,
                        7,
                    )
                )
                return
            }
            activity.onEnabledChanged(true)
            activity.lifecycleScope.launch {
                val sa = TosUploadUtils
                    .uploadFiles(listOf(request))
                    ?.firstOrNull()
                sa?.let { item ->
                    val user = UserProfileRequest().apply {
                        avatarFileId = item.id
                    }
                    activity.onEnabledChanged(true)
                    activity.viewModel.upDateUserInfo(user, failure = { _, msg ->
                        showToast(msg)
                    }, complete = {
                        activity.onEnabledChanged(false)
                    })
                }
                // This is reached when the upload returns null or an empty list, so the state set
                // before the upload is reset.
                if (sa == null) {
                    activity.onEnabledChanged(false)
                }
            }
        }
    }

    override fun onCancel() {
    }
}
