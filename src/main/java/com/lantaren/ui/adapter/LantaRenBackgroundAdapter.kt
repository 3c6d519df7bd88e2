/*
 * Shows selectable room backgrounds, each row with a rounded preview, a name and a confirm button.
 * convert uses the item's thumbnail when it has one and falls back to the full image otherwise.
 * The button is disabled and labelled as used when the item's inUse field is "YES". In every other
 * case it is enabled with a confirm label. Taps on the button reach the list's owner through the
 * child click registered on its id.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.IconTitleBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.resolveUrl
import com.net.retrofit.bean.LantaRenBackgroundBean
import androidx.viewbinding.ViewBindings

class LantaRenBackgroundAdapter :
    BaseBindingAdapter<LantaRenBackgroundBean.RoomBackgroundItemBean?, IconTitleBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): IconTitleBinding {
        val root = inflater.inflate(
            R.layout.lantaren_item_room_background, parent, false
        )
        val iconImage = ViewBindings.findChildViewById(root, R.id.iv_voice_room_background_item_bg) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.iv_voice_room_background_item_bg
                )}"
            )
        val titleText = ViewBindings.findChildViewById(root, R.id.tv_voice_room_background_item_name) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.tv_voice_room_background_item_name
                )}"
            )
        // The confirm button is stored in IconTitleBinding's subtitleText slot. convert treats
        // that slot as the action button, not as plain text.
        val subtitleText = ViewBindings.findChildViewById(root, R.id.voice_room_btn_item_background_confirm) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.voice_room_btn_item_background_confirm
            )}"
        )
        return IconTitleBinding(root as ConstraintLayout, iconImage, titleText, subtitleText)
    }

    override fun convert(
        helper: ViewBindingHolder<IconTitleBinding>,
        item: LantaRenBackgroundBean.RoomBackgroundItemBean?
    ) {
        val thumbnailUrl = item?.thumbnailUrl
        val binding = helper.binding

        // A null or empty thumbnailUrl, or a null item, sends imageUrl through resolveUrl instead.
        // Either way the image is drawn with an 8f corner radius.
        if (thumbnailUrl.isNullOrEmpty().not()) {
            binding.iconImage.loadRoundedImage(
                resolveUrl(item?.thumbnailUrl), 8f
            )
        } else {
            binding.iconImage.loadRoundedImage(
                resolveUrl(item?.imageUrl), 8f
            )
        }
        binding.titleText.text = item?.name

        // The check is exact and case-sensitive: "YES" disables the button, while "yes", null or a
        // null item all count as not in use.
        var action: Boolean
        val inUse = item?.inUse
        action = inUse == "YES"
        val subtitleText = binding.subtitleText
        // Both branches set isEnabled and the label, so a recycled row never keeps the previous
        // background's state.
        if (action) {
            subtitleText.isEnabled = false
            subtitleText.setText(R.string.lantaren_text_used)
        } else {
            subtitleText.isEnabled = true
            subtitleText.setText(R.string.lantaren_text_background_confirm)
        }
        // The click is registered on every row, but a disabled button does not respond to taps, so
        // the background already in use cannot be confirmed again by touch.
        helper.addOnClickListener(R.id.voice_room_btn_item_background_confirm)
    }
}
