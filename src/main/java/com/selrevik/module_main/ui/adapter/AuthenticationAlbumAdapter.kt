/*
 * Binds one album grid cell per item: a null item becomes an add placeholder with the delete icon
 * hidden, while an ImageBean shows its image with the delete icon visible. Taps on both views go
 * to the adapter's child click listener.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.module_net.response.ImageBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class AuthenticationAlbumAdapter : BaseQuickAdapter<Any, RecyclerViewHolder<*>>(R.layout.module_mine_authentication_album_item) {

    override fun convert(helper: RecyclerViewHolder<*>, item: Any?) {
        // Any non-null item that is not an ImageBean throws ClassCastException here.
        val imgBean = item as ImageBean?
        helper.setIsRecyclable(false)
        val imgDelete = helper.getView<ImageView>(R.id.imgAlbumDeL)
        val imgAlbum = helper.getView<ImageView>(R.id.imgAlbum)
        if (imgBean == null) {
            imgDelete?.visibility = View.GONE
            imgAlbum.setImageResource(R.mipmap.icon_edit_profile_add)
        } else {
            imgDelete?.visibility = View.VISIBLE
            imgAlbum.loadImage(imgBean.image)
        }
        helper.addOnClickListener(R.id.imgAlbum, R.id.imgAlbumDeL)
    }
}
