/*
 * Handles video picking along the same two paths as image picking. As a URI-list function it keeps
 * only video MIME types, copies up to maxCount of them in the background through MediaCopyTask,
 * and reports the items or a cancel to listener. As a permission listener it opens a
 * single-selection video selector, or calls the callback lambda when permission is denied or setup
 * throws. Picked videos are not deduplicated, cropped or compressed here.
 */
package com.example.common.utils.pictureSelector

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.basic.PictureSelector as MediaSelector
import com.luck.picture.lib.basic.PictureSelectionModel as SelectionBuilder
import callback.RequestCallback as PickResultListener
import app.device.PreferenceStore

/**
 * 处理视频选择。
 * Built by OpenVideoSystemPicker it handles the system picker's result; built by
 * PictureSelectorUtils it handles the storage permission result and opens the picker.
 */
internal class PickVideosCallback(
    private val activity: FragmentActivity,
    private val maxCount: Int,
    private val listener: ResultCallback<ChatReportPicture>
) : (List<Uri>) -> Unit, PickResultListener {

    private var helper: PictureSelectorUtils? = null
    private var callback: () -> Unit = {}
    /**
     * The secondary constructor fixes maxCount at 1 and uses the same listener for both paths.
     */
    private var videoListener: ResultCallback<ChatReportPicture> = listener

    constructor(
        helper: PictureSelectorUtils,
        callback: () -> Unit,
        activity: FragmentActivity,
        videoListener: ResultCallback<ChatReportPicture>
    ) : this(activity, 1, videoListener) {
        this.helper = helper
        this.callback = callback
        this.videoListener = videoListener
    }

    /**
     * 接收系统选择器返回的结果。
     */
    override fun invoke(uris: List<Uri>) {
        // A null or empty list is reported to the listener as a cancel.
        val complete = { videoList: ArrayList<ChatReportPicture>? ->
            if (videoList != null && videoList.isNotEmpty()) {
                listener.onResult(videoList)
            } else {
                listener.onCancel()
            }
        }
        // An empty URI list skips the background task and cancels at once.
        if (uris.isEmpty()) {
            complete(null)
        } else {
            val acceptMimeType = { mimeType: String ->
                MediaTypes.isHasVideo(mimeType)
            }
            // 在后台线程过滤并拷贝所选视频
            MediaPickerHelper.executor.execute(MediaCopyTask(activity, uris, maxCount, acceptMimeType, complete))
        }
    }

    override fun onResult(allGranted: Boolean, granted: ArrayList<String>, denied: ArrayList<String>) {
        // Denied permissions run callback instead of opening the selector.
        if (!allGranted) {
            callback()
            return
        }
        // Exceptions during selector setup or start are caught and routed to callback.
        val res = kotlin.runCatching {
            val selector = MediaSelector(activity)
            val builder = SelectionBuilder(selector, 2)
            builder.config.apply {
                imageEngine = ScaleOnLayoutChangeListener()
                isMultiple = false
                compressEngine = ImageCompressEngine(quality = 100)
                isCompressEnabled = true
                // 按已保存的语言设置选择器语言
                val languageId = PreferenceStore.getInt(-2, "LANGUAFE")
                language = if (languageId == 6) 9 else if (languageId == 7) 8 else if (languageId == 5) 10 else if (languageId != 0) 2 else 0
                // The selector always allows one video, whatever maxCount this object was built
                // with.
                maxCount = 1
            }

            // Selector results go to videoListener directly, without the copy step.
            builder.start(videoListener)
        }
        if (res.isFailure) {
            callback()
        }
    }
}
