/*
 * Sends what a media picker returns to one of several receivers, chosen by the type number given
 * at construction. For types 0, 1 and 2 only the first picked item is used, and a null or empty
 * list ends the call with nothing changed. Type 0 hands a file Uri to a WebView file-chooser
 * callback, types 1 and 2 store the item as a cover and show it in a rounded preview, and any
 * other type passes the whole list to the presenter's view. Cancelling does nothing.
 */
package com.example.common.view.web

import android.net.Uri
import android.webkit.ValueCallback
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.ViewUtils.setGone
import com.lantaren.ui.activity.LantaRenDebutActivity
import com.lantaren.ui.activity.LantaRenRoomSetActivity
import com.selrevik.module_login.present.SelectSexPresent
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import java.io.File

/**
 * The type decides what taget is cast to: 0 a ValueCallback, 1 LantaRenDebutActivity, 2
 * LantaRenRoomSetActivity, anything else SelectSexPresent. A mismatch throws ClassCastException.
 */
class PickResultCallback(val taget: Any?, val type: Int) : ResultCallback<ChatReportPicture> {

    override fun onResult(result: ArrayList<ChatReportPicture>?) {
        when (type) {
            0->{
                val item = result?.firstOrNull() as ChatReportPicture? ?: return
                val isVid = MediaTypes.isVideo(item.mimeType)
                val isOriginal = item.isOriginal()
                // Non-video originals use originalPath, while original videos and non-original
                // items use path; for example, an original image gives originalPath and an edited
                // one gives path.
                val path = if (isOriginal) if (isVid) item.path else item.originalPath else item.path
                val uri = Uri.fromFile(File(path))
                (taget as ValueCallback<Array<Uri>>?)?.onReceiveValue(arrayOf(uri))
            }
            1->{
                val item = result?.firstOrNull() as ChatReportPicture? ?: return
                val activity = taget as LantaRenDebutActivity

                activity.coverPicture = item
                val isVid = MediaTypes.isVideo(item.mimeType)
                val isOriginal = item.isOriginal()
                val path = if (isOriginal) if (isVid) item.path else item.originalPath else item.path
                activity.coverPicture = item
                activity.mBinding.coverImage.loadRoundedImage(path,  radius = 16f)
                // Passes true only when the path is non-null and non-empty.
                activity.mBinding.contentGroup.setGone(!path.isNullOrEmpty())
                // Runs after the cover is stored, so the submit state sees the new coverPicture.
                activity.updateSubmitState()

            }
            2->{
                val item = result?.firstOrNull() as ChatReportPicture? ?: return
                val activity = taget as LantaRenRoomSetActivity
                // 记录封面

                activity.pendingCover = item
                val isVid = MediaTypes.isVideo(item.mimeType)
                val isOriginal = item.isOriginal()
                val path = if (isOriginal) if (isVid) item.path else item.originalPath else item.path
                activity.let {
                    // pendingCover is recorded even when the activity is finishing, but its views
                    // are touched only while it is still alive.
                    if (!it.isFinishing && !it.isDestroyed) {
                        activity.mBinding.avatarA.loadRoundedImage(url = path, radius = 14f)
                        activity.mBinding.group.setGone(!path.isNullOrEmpty())
                        activity.mBinding.badgeText.isEnabled = true
                    }
                }
            }
            else ->{
                // A null list is dropped, but an empty list is still forwarded.
                if (result != null) {
                    (taget as SelectSexPresent).view?.onPicturesSelected(result)
                }
            }
        }



    }

    /**
     * No receiver is notified on cancel, including the type 0 ValueCallback.
     */
    override fun onCancel() {
    }
}
