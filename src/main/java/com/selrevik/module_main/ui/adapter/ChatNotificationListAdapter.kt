/*
 * Binds notification rows. The init block maps each item type to a row layout, and convert fills
 * whichever of the known views that layout has, so every view use is null-safe. convert first
 * resets the translate label and avatars left over on a recycled holder. It then loads one or two
 * user avatars and sets the title text by type. Last, it sets time, picture and post text. The
 * child ids it registers reach the adapter's child-click listener, which handles taps on avatar,
 * name, translate label and thread area.
 */
package com.selrevik.module_main.ui.adapter

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.chat.model.TranslateResultParser
import app.model2.NotificationListResponse as NotificationItem
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DateFormatter
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 通知列表适配器
 */
class ChatNotificationListAdapter :
    BaseMultiItemQuickAdapter<NotificationItem.NotificationListBean, RecyclerViewHolder<*>>(
        mutableListOf()
    ) {

    /**
     * ITEM_TYPE_7 to ITEM_TYPE_10 and ITEM_TYPE_12 to ITEM_TYPE_14, seven types in all, share
     * item_interaction_notice, so convert tells those rows apart by type rather than by layout.
     */
    init {
        addItemType(NotificationItem.ITEM_TYPE_1, R.layout.item_interaction_follow)
        addItemType(NotificationItem.ITEM_TYPE_2, R.layout.item_interaction_dynamic)
        addItemType(NotificationItem.ITEM_TYPE_3, R.layout.item_interaction_dynamic_text)
        addItemType(NotificationItem.ITEM_TYPE_4, R.layout.item_interaction_dynamic_more)
        addItemType(NotificationItem.ITEM_TYPE_5, R.layout.item_interaction_dynamic_more_text)
        addItemType(NotificationItem.ITEM_TYPE_6, R.layout.item_interaction_gift)
        addItemType(NotificationItem.ITEM_TYPE_7, R.layout.item_interaction_notice)
        addItemType(NotificationItem.ITEM_TYPE_8, R.layout.item_interaction_notice)
        addItemType(NotificationItem.ITEM_TYPE_9, R.layout.item_interaction_notice)
        addItemType(NotificationItem.ITEM_TYPE_10, R.layout.item_interaction_notice)
        addItemType(NotificationItem.ITEM_TYPE_12, R.layout.item_interaction_notice)
        addItemType(NotificationItem.ITEM_TYPE_13, R.layout.item_interaction_notice)
        addItemType(NotificationItem.ITEM_TYPE_14, R.layout.item_interaction_notice)
    }

    override fun convert(
        helper: RecyclerViewHolder<*>,
        item: NotificationItem.NotificationListBean
    ) {

        // One convert serves every registered layout, so each lookup is treated as possibly null
        // and used only through safe calls or null checks.
        val civAvatar = helper.getView<CircleImageView>(R.id.civAvatar)
        val civLeftAvatar = helper.getView<CircleImageView>(R.id.civLeftAvatar)
        val civRightAvatar = helper.getView<CircleImageView>(R.id.civRightAvatar)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvDynamic = helper.getView<TextView>(R.id.tvDynamic)
        val ivDynamicPicture = helper.getView<ImageView>(R.id.ivDynamicPicture)
        val tvTran = helper.getView<TextView>(R.id.tvNoticeTran)
        // The label is hidden by default, and only the ITEM_TYPE_7 path shows it again, so a
        // holder recycled from such a row does not keep it.
        tvTran?.isVisible = false

        // Clearing first stops a recycled holder from showing the previous row's faces when users
        // is null or empty, because then nothing below loads an avatar.
        if (civLeftAvatar != null) civLeftAvatar.loadImage(null)
        if (civRightAvatar != null) civRightAvatar.loadImage(null)
        if (civAvatar != null) civAvatar.loadImage(null)

        val users = item.users

        // With three users only the first two fill the left and right pair. With exactly one user
        // the single avatar is filled and made clickable. With null or an empty list all three
        // stay cleared.
        if (users != null) {
            if (users.size > 1) {
                civLeftAvatar?.loadCircleImageWithDefault(users[0].getAvatar())
                civRightAvatar?.loadCircleImageWithDefault(users[1].getAvatar())
            } else if (users.size == 1) {
                civAvatar?.loadCircleImageWithDefault(users[0].getAvatar())
                helper.addOnClickListener(R.id.civAvatar)
            }
        }

        // The branches below test type, except the translate check, which tests itemType.
        val type = item.type
        when {
            // Only with exactly one user does tvName become the nickname plus the comment string
            // in one colour, followed by content in white. With any other user count tvName is not
            // set here.
            type == NotificationItem.ITEM_TYPE_4 -> {
                if (item.users?.size == 1)
                    SpanTextBuilder().apply {
                        append(
                            R.color.color_white_ff_33,
                            item.users!![0].getNickname() + mContext
                                .getString(R.string.text_interaction_comment)
                        )
                        append(R.color.color_FFFFFF, item.content)
                        bindTo(tvName)
                    }
            }
            // This branch matches the one above, but appends the reply string instead of the
            // comment string.
            type == NotificationItem.ITEM_TYPE_5 -> {
                if (item.users?.size == 1)
                    SpanTextBuilder().apply {
                        append(
                            R.color.color_white_ff_33,
                            item.users!![0].getNickname() + mContext
                                .getString(R.string.text_interaction_reply)
                        )
                        append(R.color.color_FFFFFF, item.content)
                        bindTo(tvName)
                    }
            }
            // These three notice types show raw content with a clickable name and no translate
            // label.
            type == NotificationItem.ITEM_TYPE_12 || type == NotificationItem.ITEM_TYPE_13 || type == NotificationItem.ITEM_TYPE_14 -> {
                tvName?.text = item.content
                helper.addOnClickListener(R.id.tvName)
            }
            else -> {
                if (item.itemType == NotificationItem.ITEM_TYPE_7) {
                    tvTran?.isVisible = true
                    val translateStatus = item.translateStatus
                    val translateKey = TranslateResultParser.TEXT_KEY
                    // At status 2, isShowTranslateText chooses tranContent with text_tran_original
                    // on the label, or content with chat_text_translate.
                    if (translateStatus == 2) {
                        if (item.isShowTranslateText) {
                            tvName?.text = item.tranContent
                            tvTran?.text = BaseApplication.mContext.getString(R.string.text_tran_original)
                        } else {
                            tvName?.text = item.content
                            tvTran?.text = BaseApplication.mContext.getString(R.string.chat_text_translate)
                        }
                    } else if (translateStatus == 1) {
                        tvName?.text = item.content
                        tvTran?.text = BaseApplication.mContext.getString(R.string.text_translate_ing)
                    } else {
                        tvName?.text = item.content
                        tvTran?.text = BaseApplication.mContext.getString(R.string.chat_text_translate)
                    }
                } else
                    tvName?.text = item.content
                // Every row reaching this branch registers all three child ids, whatever its
                // layout holds.
                helper.addOnClickListener(R.id.tvNoticeTran, R.id.rllThread, R.id.tvName)
            }
        }
        // These last three steps run for every type after the branch, filling only the views the
        // row's layout contains.
        tvTime?.text = DateFormatter.getInstance().toEnglishDateTime(item.updatedAt)
        ivDynamicPicture?.let { it.loadImage(item.image) }
        tvDynamic?.text = item.postContent
    }
}
