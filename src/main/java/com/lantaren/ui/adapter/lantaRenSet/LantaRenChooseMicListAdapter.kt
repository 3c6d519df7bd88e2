/*
 * Builds and fills the rows of a mic-layout picker list. inflateBinding inflates
 * lantaren_item_choose_mic_list and gathers five required children into an ItemGiftBinding,
 * throwing if any is absent. convert writes one MicMode's thumbnail, name and seat count into that
 * binding. The mode's isCheckout flag drives the selected look through three views: the name's
 * activated state, the separator's selected state and the visibility of one overlay image.
 */
package com.lantaren.ui.adapter.lantaRenSet

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.ItemGiftBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.MicModeWithGroupBean
import androidx.viewbinding.ViewBindings

/**
 * 麦位列表
 **/
class LantaRenChooseMicListAdapter : BaseBindingAdapter<MicModeWithGroupBean.MicMode, ViewBinding>() {


    /**
     * Each lookup runs only if the previous one succeeded, and missingId is updated just before
     * it, so the thrown message names the first child not found. For example, a layout lacking
     * tv_num reports tv_num even though the three views before it were found.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(
            R.layout.lantaren_item_choose_mic_list,
            parent,
            false
        )
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_choose_mic_type_cover
        val coverImage = ViewBindings.findChildViewById(view, R.id.iv_choose_mic_type_cover) as ImageView?
        if (coverImage != null) {
            missingId = R.id.iv_choose_mic_type_cover_checkout
            val checkoutImage = ViewBindings.findChildViewById(view, R.id.iv_choose_mic_type_cover_checkout) as ImageView?
            if (checkoutImage != null) {
                missingId = R.id.tv_choose_mic_type_name
                val nameText = ViewBindings.findChildViewById(view, R.id.tv_choose_mic_type_name) as MarqueeTextView?
                if (nameText != null) {
                    missingId = R.id.tv_num
                    val numText = ViewBindings.findChildViewById(view, R.id.tv_num) as TextView?
                    if (numText != null) {
                        missingId = R.id.view_choose_mic_type_cover_checkout
                        val checkoutView: View? = ViewBindings.findChildViewById(view, R.id.view_choose_mic_type_cover_checkout)
                        if (checkoutView != null) {
                            // The root must be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            return ItemGiftBinding(
                                view as ConstraintLayout,
                                coverImage,
                                checkoutImage,
                                nameText,
                                numText,
                                checkoutView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
        item: MicModeWithGroupBean.MicMode?,
    ) {
        // Both casts restate the parameters' own types. The binding cast below assumes the holder
        // was built by inflateBinding.
        holder as ViewBindingHolder
        item as MicModeWithGroupBean.MicMode?
        with(holder.binding as ItemGiftBinding) {
            giftImage.loadRoundedImage(item?.thumbnail, 8f)
            giftName.text = item?.modeName
            // The seat count gets a fixed suffix, so num 9 gives the text "9 Mic".
            giftPrice.text = "${item?.num} Mic"
            giftName.isActivated = item?.isCheckout == true
            // Activated and selected are separate view states, so the name and the separator can
            // be styled by different selectors from the same isCheckout test.
            giftSeparator.isSelected = item?.isCheckout == true
            // Only one overlay follows isCheckout here, while the background list toggles two.
            if (item?.isCheckout == true) {
                prepareGiftImage.visibility = View.VISIBLE
            } else {
                prepareGiftImage.visibility = View.GONE
            }
        }
    }

}
