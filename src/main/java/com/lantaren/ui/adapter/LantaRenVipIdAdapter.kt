/*
 * Binds VIP ID rows, each an icon and a scrolling title, from LantaRenVipActivity.VipBeanItemBean
 * items. inflateBinding builds the binding by hand from the inflated layout and fails with the id
 * of the first child it cannot find. convert fills the title and icon from the item, then colors
 * the title according to the adapter's vipLevel.
 */
package com.lantaren.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.VoiceroomItemVipIdBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import com.lantaren.ui.activity.LantaRenVipActivity
import com.lantaren.widgets.SquareImageView
import androidx.viewbinding.ViewBindings

class LantaRenVipIdAdapter(text: String?, value: Int?, private val vipLevel: String?) :
     BaseBindingAdapter<LantaRenVipActivity.VipBeanItemBean, VoiceroomItemVipIdBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): VoiceroomItemVipIdBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_vip_id, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.img_item
        // img_item has to be present, but only the square icon and the marquee title go into the
        // binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_item) != null) {
            missingId = R.id.img_item_voice_id
            val imgItemVoiceId = ViewBindings.findChildViewById<SquareImageView>(view, R.id.img_item_voice_id)
            if (imgItemVoiceId != null) {
                missingId = R.id.tv_item_voice_id
                val tvItemVoiceId = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_item_voice_id)
                if (tvItemVoiceId != null) {
                    return VoiceroomItemVipIdBinding(view as ConstraintLayout, imgItemVoiceId, tvItemVoiceId)
                }
            }
        }
        // Names the first missing child in lookup order, because missingId is advanced just before
        // each lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(
        helper: ViewBindingHolder<VoiceroomItemVipIdBinding>,
        item: LantaRenVipActivity.VipBeanItemBean?
    ) {
        val binding = helper.binding
        // A null item gives a null title, which TextView shows as empty text.
        binding.tvItemVoiceId.setText(item?.itemTitle)
        binding.imgItemVoiceId.loadImage(item?.itemRes)

        val tvItemVoiceId = binding.tvItemVoiceId
        // vipLevel is fixed for the whole adapter, so every row gets the same color. The
        // comparison is case-sensitive and null-safe: "vip1", null, or any level outside VIP1 to
        // VIP7 sets no color and leaves the text color unchanged.
        if (vipLevel.equals("VIP1", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#F3E8AB"))
        } else if (vipLevel.equals("VIP2", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#CCF6FF"))
        } else if (vipLevel.equals("VIP3", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#FFF1CC"))
        } else if (vipLevel.equals("VIP4", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#C0D8FF"))
        } else if (vipLevel.equals("VIP5", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#FBC8FF"))
        } else if (vipLevel.equals("VIP6", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#FFD7BE"))
        } else if (vipLevel.equals("VIP7", false)) {
            tvItemVoiceId.setTextColor(Color.parseColor("#FAE169"))
        }
    }
}
