/*
 * Handles clicks on the album grid. A null item is an empty slot and opens the single-image
 * picker, whose result goes to AlbumPickCallback. A photo item opens a viewer over all non-null
 * photos. The delete child view asks the fragment's view model to remove that photo.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.view.videoPhotoView.VideoPhotoViewBean
import com.example.common.view.videoPhotoView.showViewer

/** Album handlers: an empty slot opens the picker, a photo opens the viewer, the delete button removes it. */
class EdUserInfoAlbumListener(
    @JvmField val fragment: EdUserInfoAlbumFragment
) : BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (fragment.adapter.getItem(position) == null) fragment.requireActivity().apply {
            PictureSelectorHelper.openImage(this, 1, false, 1, null, AlbumPickCallback(fragment))
        } else fragment.adapter.data.filterNotNull().map {
            // A missing id becomes 0L, so every non-null photo still maps to a viewer bean.
            VideoPhotoViewBean(it.id ?: 0L, it.largeImage, false)
        }.let {
            view!!.showViewer(it[position], it).show()
        }
    }

    override fun onMemberChildClick(position: Int, view: View) {
        if (view.id == R.id.iv_ed_user_info_del) {
            // Deletion runs only for an item with a non-null id. onEnabledChanged(true) is called
            // before the request, and DisableLoadingAction receives the outcome.
            fragment.adapter.getItem(position)?.id?.let { id ->
                fragment.onEnabledChanged(true)
                fragment.viewModel.removeUserAlbum(id.toString(), DisableLoadingAction(fragment))
            }
        }
    }
}
