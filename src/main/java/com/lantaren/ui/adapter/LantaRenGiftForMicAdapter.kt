/*
 * Shows the mic seats a gift can be sent to, as an avatar and a seat position per row. Two public
 * fields steer the binding: selectedIds marks which rows are shown as selected, and luckyBox
 * switches the row drawables to their lucky-box versions. convert reads both only while binding,
 * so changes show only on rows bound afterwards.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog
import androidx.core.content.ContextCompat as DrawableUtils
import databinding.VoiceroomItemGiftForMicBinding
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * The rows use lantaren_item_gift_for_mic, and each item is a GiftForMicBean from the gift dialog.
 */
class LantaRenGiftForMicAdapter : BaseBindingAdapter<LantaRenGiftDialog.GiftForMicBean, ViewBinding>() {

    @JvmField
    val selectedIds = ArrayList<String>()

    /**
     * When true, convert uses the lucky-box foreground and position-background drawables for every
     * row it binds.
     */
    @JvmField
    var luckyBox = false

    /**
     * Only the avatar and the position text are required; missingId names whichever of the two is
     * not found first.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_gift_for_mic, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.iv_item_gift_for_mic
        val avatar = ViewBindings.findChildViewById(view, R.id.iv_item_gift_for_mic) as ImageView?
        if (avatar != null) {
            missingId = R.id.tv_item_gift_for_mic_position
            val position = ViewBindings.findChildViewById(view, R.id.tv_item_gift_for_mic_position) as TextView?
            if (position != null) {
                // This binding constructor takes the avatar and position first and the
                // ConstraintLayout root last.
                return VoiceroomItemGiftForMicBinding(avatar, position, view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenGiftDialog.GiftForMicBean?) {
        helper as ViewBindingHolder<VoiceroomItemGiftForMicBinding>
        val model = item as LantaRenGiftDialog.GiftForMicBean?
        helper.binding.apply {
            // The drawables are set again on every bind, so changing luckyBox changes rows only as
            // they are rebound.
            ivItemGiftForMic.foreground = DrawableUtils.getDrawable(root.context,
                if (luckyBox) R.drawable.lantaren_bg_selector_item_gift_for_mic_lucky_box else R.drawable.lantaren_bg_selector_item_gift_for_mic)
            tvItemGiftForMicPosition.setBackgroundResource(if (luckyBox) R.drawable.lantaren_bg_item_gift_for_mic_position_lucky_box
            else R.drawable.lantaren_bg_item_gift_for_mic_position)
            // The avatar and the position label share this selected state. A null model looks up a
            // null id, so the row is selected only if selectedIds contains null.
            val selected = selectedIds.contains(model?.id)
            // A null avatar passes null to the loader instead of calling resolveUrl.
            ivItemGiftForMic.loadCircleImageWithDefault(if (model?.avatar != null) model.avatar.resolveUrl() else null)
            ivItemGiftForMic.isSelected = selected
            tvItemGiftForMicPosition.isSelected = selected
            tvItemGiftForMicPosition.text = model?.position.toString()
        }
    }
}
