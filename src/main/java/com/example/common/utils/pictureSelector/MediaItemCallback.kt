/*
 * Receives the resolved path for one media item, then calls compression again at the next index,
 * so a list is worked through one item at a time.
 */
package com.example.common.utils.pictureSelector

import androidx.fragment.app.FragmentActivity
import callback.ResolveCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

/**
 * 递归处理系统选择并拷贝后的本地文件。
 */
class MediaItemCallback(
    private val item: ChatReportPicture,
    private val index: Int,
    private val media: ArrayList<ChatReportPicture>,
    private val activity: FragmentActivity,
    private val maxCount: Int,
    private val complete: (ArrayList<ChatReportPicture>) -> Unit
) : ResolveCallback {

    /**
     * 接收文件处理后的最终路径，并继续压缩下一个媒体。
     */
    override fun onResolved(s: String?, resolvedPath: String?) {
        // A null or blank path leaves the item unresolved, but processing still moves on to the
        // next item.
        if (resolvedPath != null && !resolvedPath.isBlank()) {
            item.resolvedPath = resolvedPath
            item.resolved = true
        }
        MediaPickerHelper.compressMediaFrom(media, activity, maxCount, complete, index + 1)
    }

}
