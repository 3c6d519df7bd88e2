/*
 * Shows each ImageBean as one row of module_mine_dynamic_image_item by loading its image URL into
 * the imgDynamic view.
 */
package com.selrevik.module_main.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.module_net.response.ImageBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class DynamicImageAdapter : BaseQuickAdapter<ImageBean?, RecyclerViewHolder<*>>(R.layout.module_mine_dynamic_image_item) {
    override fun convert(holder: RecyclerViewHolder<*>, item: ImageBean?) {
        // A null bean gives a null URL, which is passed on to loadImage unchanged.
        val imageUrl = item?.image

        val imageView = holder.getView<ImageView>(R.id.imgDynamic)

        imageView.loadImage(imageUrl)
    }

}
