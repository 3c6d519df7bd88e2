/*
 * Builds banner tiles whose content repeats: each adapter position maps onto items by taking the
 * position modulo items.size, so the supplied itemCount can exceed the item list.
 * onCreateViewHolder inflates the tile layout and builds an ImageItemBinding by hand, throwing at
 * once if a required child view is absent. onBindViewHolder fills the icon and title and sets the
 * selection marker from selectedPosition. It also attaches a click listener built from the
 * position and this adapter.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.getStringRes
import com.example.common.widget.GradientTextView
import com.lantaren.ui.activity.TabClickListener as ItemClickListener
import com.selrevik.module_main.contract.ResourceGoodsType
import androidx.viewbinding.ViewBindings

class MallTopBannerAdapter(
    val items: List<ResourceGoodsType>,
    val listener: OnItemClickListener,
    private val itemCount: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no tile is marked. onBindViewHolder reads its current value, so tiles already on
     * screen keep the marker state they were bound with until they are rebound.
     */
    val selectedPosition = MutableLiveData<Int?>()

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }


    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val binding =
            (holder as ViewBindingHolder<ImageItemBinding>).binding as ImageItemBinding
        // items must not be empty, because the index is position modulo items.size; for example,
        // position 7 with 3 items uses items[1].
        binding.badgeView.setImageResource(items[position % items.size].iconRes)
        binding.titleText.setText(getStringRes(items[position % items.size].textId))
        // setGone receives true only for the tile whose position equals a non-null
        // selectedPosition.
        setGone(binding.imageView, selectedPosition.value != null && position == selectedPosition.value)
        val itemClickListener = ItemClickListener(position, 8, this)
        binding.rootView.setOnClickListener(itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_mall_top_banner, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.background
        // background is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById(itemView, R.id.background) as ImageView? != null) {
            missingId = R.id.background_select
            val imageView = ViewBindings.findChildViewById(itemView, R.id.background_select) as ImageView?
            if (imageView != null) {
                missingId = R.id.iv_mall_item_icon
                val badgeView = ViewBindings.findChildViewById(itemView, R.id.iv_mall_item_icon) as ImageView?
                if (badgeView != null) {
                    missingId = R.id.iv_text_background
                    val textBackground = ViewBindings.findChildViewById(itemView, R.id.iv_text_background) as View?
                    if (textBackground != null) {
                        missingId = R.id.tv_mall_item_name
                        val titleText = ViewBindings.findChildViewById(itemView, R.id.tv_mall_item_name) as GradientTextView?
                        if (titleText != null) {
                            // The layout's root must be a ConstraintLayout; any other root type
                            // makes this cast throw ClassCastException instead of the exception
                            // below.
                            val rootLayout = itemView as ConstraintLayout
                            return ViewBindingHolder(
                                ImageItemBinding(rootLayout, imageView, badgeView, textBackground, titleText)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

}
