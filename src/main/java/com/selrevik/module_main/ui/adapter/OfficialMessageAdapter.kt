/*
 * Binds official notification entries (OfficialNotifyBean) to message rows. inflateBinding
 * inflates the row layout and builds a ProfileCardBinding by hand. It checks each required child
 * view in a fixed order and fails with the resource name of the first one that is absent. convert
 * then fills that binding with an optional image, title, content and formatted creation time. It
 * also sets two views whose visibility depends on whether the message type is "COMMON". The holder
 * and item arrive untyped and are cast on each bind, so the list must hold only OfficialNotifyBean
 * items or null.
 */
package com.selrevik.module_main.ui.adapter

import talnebex.ProfileCardBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.OfficialNotifyBean
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.resolveUrl
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class OfficialMessageAdapter : BaseBindingAdapter<Any?, androidx.viewbinding.ViewBinding>() {

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        // Inflated without attaching; the lookups below search only this row's hierarchy.
        val view = layoutInflater.inflate(R.layout.chat_item_official_message, group, false)
        // id of the first child view that could not be found
        var missingId = R.id.icon_see_icon
        // Each nested step sets missingId before its lookup, so on failure it names exactly the
        // view that was not found. For example, a layout lacking tv_official_message_time passes
        // four checks and reports that ID. icon_see_icon must exist but is only checked, not
        // passed into the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_see_icon) != null) {
            missingId = R.id.iv_official_message_img
            val messageImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_official_message_img)
            if (messageImage != null) {
                missingId = R.id.tv_official_message_more
                val moreText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_official_message_more)
                if (moreText != null) {
                    missingId = R.id.tv_official_message_msg
                    val msgText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_official_message_msg)
                    if (msgText != null) {
                        missingId = R.id.tv_official_message_time
                        val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_official_message_time)
                        if (timeText != null) {
                            missingId = R.id.tv_official_message_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_official_message_title)
                            if (titleText != null) {
                                missingId = R.id.view_official_message
                                val messageView = ViewBindings.findChildViewById<View>(view, R.id.view_official_message)
                                if (messageView != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout; any other root throws ClassCastException
                                    // here.
                                    return ProfileCardBinding(
                                        view as ConstraintLayout,
                                        messageImage,
                                        moreText,
                                        msgText,
                                        timeText,
                                        titleText,
                                        messageView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, with missingId naming that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: RecyclerViewHolder<androidx.viewbinding.ViewBinding>, item: Any?) {
        helper as ViewBindingHolder<*>
        item as OfficialNotifyBean?
        val binding = helper.binding as ProfileCardBinding
        val imageUrls = item?.imageUrls
        // A null list and an empty list both take the else branch.
        if (imageUrls?.isNotEmpty() == true) {
            binding.iconView.setGone(true)
            // Rounded with a corner value of 14f; the URL comes from resolveUrl applied to the
            // whole list.
            binding.iconView.loadRoundedImage(item?.imageUrls.resolveUrl(),14f)
        } else {
            binding.iconView.setGone(false)
        }

        binding.actionView.text = item?.title
        binding.subtitleView.text = item?.content
        // A new DateFormatter is created on every bind; a null createTime is passed through to it
        // unchanged.
        binding.valueView.text = DateFormatter().toEnglishDateTime(item?.createTime)
        // titleView and dividerView share the same condition, so they always change together; a
        // null item or type counts as not "COMMON".
        binding.titleView.setGone(item?.type != "COMMON")
        binding.dividerView.setGone(item?.type != "COMMON")
    }
}
