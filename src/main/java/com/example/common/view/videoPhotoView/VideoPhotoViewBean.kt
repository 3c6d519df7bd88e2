/*
 * Viewer item for one URL: id() returns the id field, and the item type is 3 for videos and 1 for
 * photos.
 */
package com.example.common.view.videoPhotoView

import viewer.ViewerItem

data class VideoPhotoViewBean(
    val id: Long,
    val url: String,
    val isVideo: Boolean
) : ViewerItem {
    override fun id(): Long = id
    override fun asViewerItem(): VideoPhotoViewBean = this
    override fun getItemType(): Int = if (isVideo) 3 else 1
}
