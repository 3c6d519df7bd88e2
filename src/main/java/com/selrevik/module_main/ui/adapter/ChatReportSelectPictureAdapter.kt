/*
 * Shows picture slots for a report. A slot whose pic is set loads the picture's url, and a slot
 * without one shows the add icon and hides the delete button. Each holder resolves its two child
 * views once, when it is built, and registers the picture and delete ids as child-click targets.
 * Adding or removing pictures is therefore left to the adapter's child-click listener.
 */
package com.selrevik.module_main.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import viewbinding.ChatItemReportSelectPicBinding
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.widget.RoundImageView
import androidx.viewbinding.ViewBindings

class ChatReportSelectPictureAdapter :
    BaseQuickAdapter<ChatReportSelectPictureAdapter.SelectPicItemBean, ChatReportSelectPictureAdapter.ChatSelectPicHolder>(R.layout.chat_item_report_select_pic) {

    override fun convert(helper: ChatSelectPicHolder, item: SelectPicItemBean) {
        val helperAdd = helper as ChatSelectPicHolder
        // A null pic or a null url shows the add icon, but delete visibility depends on pic alone.
        // A pic whose url is null therefore shows the add icon with delete visible.
        val url = item.pic?.url
        helperAdd.binding.run {
            if (url == null) {
                (ivPic as RoundImageView).setImageResource(R.mipmap.icon_edit_profile_add)
            } else {
                (ivPic as RoundImageView).loadImage(url)
            }
            (ivDelete as ImageView).isVisible = item.pic != null
        }

    }

    /**
     * An item with a null pic stands for the add slot.
     */
    data class SelectPicItemBean(val pic: ChatReportPicture?, val remoteUrl: String?)

    class ChatSelectPicHolder(view: View) : RecyclerViewHolder(view) {
        // Looks up the required child views; a missing one fails with its resource name
        val binding: ChatItemReportSelectPicBinding = run {
            val root = view as ConstraintLayout
            // missingId starts at iv_delete. It moves to iv_pic only after iv_delete is found, so
            // the exception names whichever lookup failed first.
            var missingId = R.id.iv_delete
            val ivDelete = ViewBindings.findChildViewById(view, R.id.iv_delete) as ImageView?
            if (ivDelete != null) {
                val ivPic = ViewBindings.findChildViewById(view, R.id.iv_pic) as RoundImageView?
                if (ivPic != null) {
                    return@run ChatItemReportSelectPicBinding(root, ivDelete, ivPic, 4)
                }
                missingId = R.id.iv_pic
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        init {
            // These ids are registered once per holder, not on every bind, so recycled holders
            // keep them.
            addOnClickListener(R.id.iv_pic, R.id.iv_delete)
        }
    }

}
