/*
 * Builds and fills the rows of a room-background picker list. inflateBinding inflates
 * lantaren_item_choose_background_list and wraps its four required children in an AvatarBinding2,
 * throwing if any is absent. convert then writes one RoomBackgroundItemBean into that binding. The
 * item's isCheckout flag is the one value that drives the row's look: it sets the name's activated
 * state and shows or hides two overlay views.
 */
package com.lantaren.ui.adapter.lantaRenSet

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.AvatarBinding2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.LantaRenBackgroundBean
import androidx.viewbinding.ViewBindings

/**
 * 房间背景列表
 **/
class LantaRenChooseBackgroundAdapter : BaseBindingAdapter<LantaRenBackgroundBean.RoomBackgroundItemBean, ViewBinding>() {


    /**
     * Each lookup sits inside the success branch of the one before, so the first missing view ends
     * the chain and falls through to the throw at the bottom.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(
            R.layout.lantaren_item_choose_background_list,
            parent,
            false
        )
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_choose_background_cover
        val coverImage = ViewBindings.findChildViewById(view, R.id.iv_choose_background_cover) as ImageView?
        if (coverImage != null) {
            // missingId is moved forward before each lookup so it names the view being searched.
            // For example, if the cover is found but the checkout image is not, the error names
            // iv_choose_background_cover_checkout.
            missingId = R.id.iv_choose_background_cover_checkout
            val checkoutImage = ViewBindings.findChildViewById(view, R.id.iv_choose_background_cover_checkout) as ImageView?
            if (checkoutImage != null) {
                missingId = R.id.tv_choose_background_name
                val nameText = ViewBindings.findChildViewById(view, R.id.tv_choose_background_name) as MarqueeTextView?
                if (nameText != null) {
                    missingId = R.id.view_choose_background_cover_checkout
                    val checkoutView: View? = ViewBindings.findChildViewById(view, R.id.view_choose_background_cover_checkout)
                    if (checkoutView != null) {
                        // The cast assumes the layout's top view is a ConstraintLayout; any other
                        // root throws ClassCastException here instead of the NullPointerException
                        // below.
                        return AvatarBinding2(
                            view as ConstraintLayout,
                            coverImage,
                            checkoutImage,
                            nameText,
                            checkoutView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null item still binds: the loader gets a null URL, the name becomes null, and a null
     * isCheckout compares false, so the row shows as unselected.
     */
    override fun convert(
        holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
        item: LantaRenBackgroundBean.RoomBackgroundItemBean?,
    ) {
        holder as ViewBindingHolder
        item as LantaRenBackgroundBean.RoomBackgroundItemBean?
        with(holder.binding as AvatarBinding2) {
            // The cover is loaded with a rounding value of 8f, the same value the mic list adapter
            // uses.
            avatarImage.loadRoundedImage(item?.imageUrl, 8f)
            nameText.text = item?.name
            // Comparing with true makes a null isCheckout count as unchecked. The same test picks
            // VISIBLE or GONE for both overlay views below, so they always show or hide together.
            nameText.isActivated = item?.isCheckout == true
            if (item?.isCheckout == true) {
                dividerView.visibility = View.VISIBLE
                frameImage.visibility = View.VISIBLE
            } else {
                dividerView.visibility = View.GONE
                frameImage.visibility = View.GONE
            }
        }
    }

}
