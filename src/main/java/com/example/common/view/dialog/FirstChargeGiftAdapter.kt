/*
 * Binds Award items into gift cells with an image and a scrolling text. inflateBinding builds the
 * item binding by hand and throws, naming the view, when the image or the text view is missing.
 * convert picks the label from the award type and loads the award image into the cell. A GOLD
 * award shows its gold number as it is. A VIP award or any other type is formatted with the day
 * string resource.
 */
package com.example.common.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.constraintLayout.AspectRatioConstraintLayout
import com.example.common.widget.imageView.AspectRatioImageView
import databinding.DialogFirstChargeGiftItemBinding
import melmerex.MessageMapper
import app.model.Award
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class FirstChargeGiftAdapter : BaseBindingAdapter<Award, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val rootView: View = inflater.inflate(R.layout.dialog_first_charge_gift_item, parent, false)
        // id is reused for each lookup so the thrown message names whichever view was absent.
        var id: Int
        id = R.id.img_first_recharge_gift
        val giftImage = ViewBindings.findChildViewById(rootView, id) as AspectRatioImageView?
        if (giftImage == null) {
            val missingId: String = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.tv_first_recharge_gift
        val giftText = ViewBindings.findChildViewById(rootView, id) as MarqueeTextView?
        if (giftText == null) {
            val missingId: String = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        return DialogFirstChargeGiftItemBinding(
            rootView as AspectRatioConstraintLayout,
            giftImage,
            giftText
        )
    }

    override fun convert(helper: RecyclerViewHolder<ViewBinding>?, item: Award?) {
        with(helper as ViewBindingHolder<*>) {
            val data: Award? = item as Award?
            val gift: String?
            when (data?.type) {
                "GOLD" -> {
                    // Only in this branch is the text taken unformatted from goldNum.
                    gift = data.goldNum
                }

                "VIP" -> {
                    gift = String.format(
                        getStringRes(R.string.text_format_day),
                        MessageMapper.concatStrings(data.itemName, data.day)
                    )
                }

                else -> {
                    // A null item has a null type and lands here, which is why the fields are read
                    // with ?. and the text is built from nulls.
                    gift = String.format(
                        getStringRes(R.string.text_format_day),
                        MessageMapper.concatStrings(data?.itemName, data?.day)
                    )
                }
            }
            with(binding as DialogFirstChargeGiftItemBinding) {
                giftText.text = gift
                // The image is loaded from data?.img, which is null when the item is null.
                giftImage.loadImage(data?.img)
            }
        }
    }
}
