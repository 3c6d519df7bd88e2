package com.selrevik.module_main.ui.activity

import android.view.View
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.view.PreviewImageActivity

/**
 * Branch 0 handles a tap on a grid cell and any other branch removes an image. Both are ignored
 * while a submission runs.
 */
class FeedbackImageClickListener(
    val activity: ProblemFeedbackActivity,
    val image: ChatReportPicture?,
    val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                val code = ProblemFeedbackActivity.INITIAL_VALUE
                if (!activity.submitting) {
                    // an empty slot opens the picker, a filled one previews its image
                    if (image == null) {
                        val callback = ImageSelectCallback(activity, 2)
                        // Caps the feedback at 6 images: with 4 already chosen, the picker allows
                        // 2 more. Picked images arrive through ImageSelectCallback.
                        PictureSelectorHelper.openImage(activity, 6 - activity.imageList.size, true, 2, null, callback)
                    } else {
                        PreviewImageActivity.Companion.start(activity, view, image.realPath ?: image.path)
                    }
                }
            }
            else -> {
                val code = ProblemFeedbackActivity.INITIAL_VALUE
                if (!activity.submitting) {
                    // The grid is redrawn after removal so it matches imageList again.
                    activity.imageList.remove(image)
                    activity.refreshImageGrid()
                }
            }
        }
    }
}
