/*
 * Uploads the first picture chosen in the picker and adds it to the album through the fragment's
 * view model. Loading is switched on before the upload starts in the fragment's lifecycle scope.
 * It is switched off either in the view model's completion callback or straight away when the
 * upload returns nothing.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import androidx.lifecycle.lifecycleScope
import com.example.common.utils.TosUploadUtils
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback

class AlbumPickCallback(private val fragment: EdUserInfoAlbumFragment) :
    ResultCallback<ChatReportPicture> {

    override fun onCancel() {
        // Nothing to do when picking is cancelled.
    }

    override fun onResult(result: ArrayList<ChatReportPicture>?) {

        // A null or empty pick returns before loading is switched on, so there is nothing to undo.
        val item = result?.firstOrNull() ?: return

        fragment.onEnabledChanged(true)

        fragment.lifecycleScope.launch {

            val uploadFile = TosUploadUtils.uploadFiles(listOf(item))?.firstOrNull()

            // A null or empty upload result still clears loading, so the dialog is not left
            // showing.
            if (uploadFile != null) {
                fragment.viewModel.uploadAlbumImage(uploadFile.id.toString()) {
                    fragment.onEnabledChanged(false)
                }
            } else {
                fragment.onEnabledChanged(false)
            }
        }

    }

}
