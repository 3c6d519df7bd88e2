/*
 * Binds an indicator strip of images: each item's picture goes into a round image view, and a
 * background view is shown only for the item flagged as checked.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.widget.RoundImageView
import com.example.module_net.response.ImageBean

class OtherUserIndicatorAdapter() :
    BaseQuickAdapter<Any, RecyclerViewHolder<*>>(R.layout.module_main_other_user_indicator) {

    override fun convert(helper: RecyclerViewHolder<*>, item: Any?) {
        item as ImageBean?
        val roundImageView = helper.getView<RoundImageView>(R.id.circle)
        val viewBg = helper.getView<View>(R.id.viewBg)
        roundImageView.loadImage(item?.image)
        // A null item or flag counts as unchecked, so the background is hidden.
        val isChecked = item?.isCheckout?:false
        viewBg.visibility = if(isChecked) View.VISIBLE else View.GONE
    }

}
