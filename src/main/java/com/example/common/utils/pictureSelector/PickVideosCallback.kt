package com.example.common.utils.pictureSelector

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

/**
 * 处理视频选择。
 */
internal class PickVideosCallback(
    private val activity: FragmentActivity,
    private val maxCount: Int,
    private val listener: ResultCallback<ChatReportPicture>
) : (List<Uri>) -> Unit {

    /**
     * 接收系统选择器返回的结果。
     */
    override fun invoke(uris: List<Uri>) {
        // Nothing is delivered for a null or empty list, and the listener gets no cancel call.
        val complete = { videoList: ArrayList<ChatReportPicture>? ->
            if (videoList != null && videoList.isNotEmpty()) {
                listener.onResult(videoList)
            }
        }
        if (uris.isEmpty()) {
            complete(null)
        } else {
            // Accepts any MIME type that MediaTypes.isHasVideo reports as video.
            val acceptMimeType = { mimeType: String ->
                MediaTypes.isHasVideo(mimeType)
            }
            // 在后台线程过滤并拷贝所选视频
            MediaPickerHelper.executor.execute(MediaCopyTask(activity, uris, maxCount, acceptMimeType, complete))
        }
    }
}
