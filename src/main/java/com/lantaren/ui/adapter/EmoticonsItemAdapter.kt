/*
 * Builds and fills cells for EmojiListVO entries. inflateBinding checks that four children exist
 * but keeps only three in a RatioImageBinding, throwing with the first missing id. convert loads
 * the emoji image, sets its name, and loads the VIP level icon. A null item flows through as null
 * values via safe calls rather than throwing.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.imageView.ScreenSizeRatioImageView
import com.net.retrofit.bean.EmojiListVO
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.RatioImageBinding

class EmoticonsItemAdapter :BaseBindingAdapter<EmojiListVO, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // Inflated without attaching; the RecyclerView adds the cell and parent only shapes its
        // layout params.
        val view = layoutInflater.inflate(R.layout.lantaren_item_emoticons_item, parent, false)
        // id of the first required child that is not found
        var missingId = R.id.img_emoticons
        // required by the layout, but not kept in the binding
        if (ViewBindings.findChildViewById(view, R.id.img_emoticons) as ScreenSizeRatioImageView? != null) {
            // Reached only after img_emoticons was found; from here on, each found view is passed
            // to the binding.
            missingId = R.id.img_voice_room_emoticons_item
            val ratioImage = ViewBindings.findChildViewById(view, R.id.img_voice_room_emoticons_item) as ScreenSizeRatioImageView?
            if (ratioImage != null) {
                missingId = R.id.iv_voice_room_vip
                val vipImage = ViewBindings.findChildViewById(view, R.id.iv_voice_room_vip) as ImageView?
                if (vipImage != null) {
                    missingId = R.id.tv_voice_room_emoticons_item
                    val nameText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_emoticons_item) as MarqueeTextView?
                    if (nameText != null) {
                        // The root must be a ConstraintLayout for this cast; the three kept views
                        // go in the order they were looked up.
                        return RatioImageBinding(view as ConstraintLayout, ratioImage, vipImage, nameText)
                    }
                }
            }
        }
        // Reached when any lookup is null; missingId names that failing lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: EmojiListVO?) {
        helper as ViewBindingHolder<*>
        // The nullable cast accepts a null item; the safe calls below then pass null values on.
        val p = item as EmojiListVO?
        val binding = helper.binding as RatioImageBinding

        // The emoji URL is loaded as given, while the VIP icon URL below goes through resolveUrl
        // first.
        binding.overlayImageView.loadImage(p?.emojiUrl)
        binding.messageText.text = p?.emojiName
        // resolveUrl runs only when vipLevelIconUrl is non-null; otherwise null is handed to
        // loadImage.
        binding.coverImageView.loadImage(p?.vipLevelIconUrl?.resolveUrl())
    }
}
