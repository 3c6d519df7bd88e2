/*
 * Handles taps in the video list. Tapping the trailing null slot opens a video picker, checks the
 * picked file's size and duration, uploads it and passes the upload id to the view model. Tapping
 * a video opens a viewer over all listed videos. Tapping a delete icon asks the view model to
 * remove that video. Each upload or removal calls onEnabledChanged(true) before starting and
 * onEnabledChanged(false) when it ends, including when the upload yields nothing.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TosUploadUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.view.videoPhotoView.VideoPhotoViewBean
import com.example.common.view.videoPhotoView.VideoPhotoViewer
import com.example.module_net.response.ImageBean
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.launch

class EdUserInfoVideoItemListener(private val fragment: EdUserInfoVideoFragment) : BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The add slot is the only null item.
        if (fragment.adapter.getItem(position) == null) {
            PictureSelectorHelper.openVideo(fragment.requireActivity(), object : ResultCallback<ChatReportPicture> {
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<ChatReportPicture>?) {
                    // Only the first picked video is used. A null or empty result does nothing.
                    result?.firstOrNull()?.let { picture ->
                        // Reject videos over 5 MB or longer than 15 s
                        if (picture.size > 5 * 1024 * 1024) {
                            AppHelpers.showToast(getStringRes(R.string.text_upload_videos_error))
                            return
                        }
                        // The duration is compared in milliseconds, so 15_000 is 15 seconds.
                        if (picture.duration > 15_000) {
                            AppHelpers.showToast(getStringRes(R.string.text_upload_videos_error))
                            return
                        }
                        fragment.onEnabledChanged(true)
                        fragment.lifecycleScope.launch {
                            // Only the first uploaded file's id is sent on. A null result resets
                            // the state right away instead of calling the view model.
                            val upload = TosUploadUtils.uploadFiles(listOf(picture))?.firstOrNull()
                            if (upload != null) {
                                fragment.viewModel.uploadVideo(upload.id.toString()) {
                                    fragment.onEnabledChanged(false)
                                }
                            } else {
                                fragment.onEnabledChanged(false)
                            }
                        }
                    }
                }
            })
        } else {
            // mapNotNull drops the add slot. Because the slot is always last, each video's
            // position matches its index here; for example, tapping position 1 in [a, b, null]
            // selects b. A missing id becomes 0L.
            val currentList = fragment.adapter.data.mapNotNull { it }.mapTo(mutableListOf()) { item ->
                VideoPhotoViewBean(item.id ?: 0L, item.resourcePath, true)
            }
            VideoPhotoViewer.show(view, currentList[position], currentList).show()
        }
    }

    override fun onMemberChildClick(position: Int, view: View) {
        // Only the delete icon is handled, and it is registered only on real videos. A video with
        // a null id is ignored.
        when (view.id) {
            R.id.iv_ed_user_info_del -> {
                (fragment.adapter.getItem(position) as? ImageBean)?.let { item ->
                    item.id?.let {
                        fragment.onEnabledChanged(true)
                        fragment.viewModel.removeUserVideo(it.toString()) {
                            fragment.onEnabledChanged(false)
                        }
                    }
                }
            }
        }
    }

}
