package com.example.common.utils.pictureSelector

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

/**
 * 处理图片选择。
 */
internal class PickImagesCallback(
    private val maxCount: Int,
    private val requestCode: Int,
    private val limit: Int,
    private val callback: ResultCallback<ChatReportPicture>,
    private val activity: FragmentActivity,
    private val selected: List<ChatReportPicture>,
    private val allowGif: Boolean,
    private val multiple: Boolean
) : (List<Uri>) -> Unit {

    /**
     * 接收系统选择器返回的结果。
     */
    override fun invoke(uris: List<Uri>) {
        // Accepts only images, excluding WebP and BMP, and excludes GIF unless allowGif is set.
        val acceptMimeType = { mimeType: String ->
            MediaTypes.isImage(mimeType) &&
                mimeType != "image/webp" &&
                mimeType != "image/bmp" &&
                (allowGif || !MediaTypes.isGif(mimeType))
        }
        // A null list means the copy failed or nothing was picked, and is reported as a cancel.
        val complete = { pictures: ArrayList<ChatReportPicture>? ->
            if (pictures == null) {
                callback.onCancel()
            } else {
                val selectedPathList = ArrayList<String>().apply {
                    selected.forEach { item ->
                        item.path?.let(::add)
                    }
                }
                // 已选中的路径，用于过滤重复选择的图片
                val seenPathSet: Set<String?> = selectedPathList.toHashSet()
                // Drops pictures whose path is already in the selection; pictures with a null path
                // are kept, since the set holds only non-null paths.
                val filterList = pictures.filterNot { item ->
                    seenPathSet.contains(item.path)
                }
                val outList = ArrayList(filterList)
                // If every picked image was already selected, this counts as a cancel.
                if (outList.isEmpty()) {
                    callback.onCancel()
                } else {
                    val complete = { list: ArrayList<ChatReportPicture> ->
                        val outList = ArrayList<ChatReportPicture>(selected.size + list.size).apply {
                            addAll(selected)
                            // Existing items come first, and new ones fill the remaining room up
                            // to limit. Example: limit 9 and 3 selected keeps at most 6 new; a
                            // limit below 1 counts as 1.
                            addAll(list.take((if (limit < 1) 1 else limit) - selected.size))
                        }
                        callback.onResult(outList)
                    }
                    // Multiple selection is cropped before compression; single selection goes
                    // straight to compression. Both start at index 0.
                    if (multiple) {
                        val crop = { outList: ArrayList<ChatReportPicture> ->
                            MediaPickerHelper.compressMediaFrom(outList, activity, requestCode, complete, 0)
                        }
                        MediaPickerHelper.cropImagesFrom(outList, crop, activity, callback::onCancel, 0)
                    } else {
                        MediaPickerHelper.compressMediaFrom(outList, activity, requestCode, complete, 0)
                    }
                }
            }
        }
        // An empty result cancels at once, without starting background work.
        if (uris.isEmpty()) {
            complete(null)
        } else {
            // 在后台线程过滤并拷贝所选图片
            MediaPickerHelper.executor.execute(MediaCopyTask(activity, uris, maxCount, acceptMimeType, complete))
        }
    }

}
