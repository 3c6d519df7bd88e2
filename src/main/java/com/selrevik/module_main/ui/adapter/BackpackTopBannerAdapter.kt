/*
 * Shows a banner of the user's worn backpack items, with more rows than items by wrapping each
 * adapter position back into the list. onBindViewHolder maps the raw position to an item index. It
 * fills the icon and name from the wear state and effect type, looks up a type label, and sets two
 * views' gone state from the selection fields. selectedPosition is matched against the raw
 * position, while selectedPositions is matched against the wrapped index. onCreateViewHolder
 * inflates the row and binds each child by hand, throwing if one is absent.
 */
package com.selrevik.module_main.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding2.GradientTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.lantaren.ui.activity.TabClickListener as ItemClickListener
import com.selrevik.module_main.contract.ResourceGoodsType
import androidx.viewbinding.ViewBindings
import app.model.UserWearUsingResponseItem

class BackpackTopBannerAdapter(
    val items: List<UserWearUsingResponseItem>,
    val listener: OnItemClickListener,
    val displayCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Holds one raw adapter position rather than an item index, so only that single copy of a
     * repeated item matches; while it is null it matches no row.
     */
    val selectedPosition = MutableLiveData<Int>()
    /**
     * Holds indexes into items after wrapping, so every repeated copy of an item matches; because
     * the set is immutable, it is changed by replacing it.
     */
    var selectedPositions = emptySet<Int>()

    /**
     * The row count comes from displayCount, not items.size, so the banner can have more rows than
     * items.
     */
    override fun getItemCount(): Int = displayCount

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This unchecked cast holds because onCreateViewHolder only ever returns a
        // ViewBindingHolder of GradientTextBinding.
        val binding =
            (holder as ViewBindingHolder<GradientTextBinding>).binding

        val listSize = items.size
        // With no items, the modulo below would divide by zero, so binding stops here and the row
        // keeps whatever its views already show.
        if (listSize == 0)
            return

        // Example: with 3 items and displayCount 10, position 7 maps to 7 % 3 = 1, so item 1
        // appears at positions 1, 4 and 7.
        val realPosition = position % listSize

        val item = items[realPosition]
        // Only the exact string YES counts as worn; any other value falls to the default icon and
        // the no-wear text. A CUTE_ID effect shows a bundled icon and cuteId instead of the
        // thumbnail and effectName.
        if (item.hasUsing == "YES") {
            when(item.effectType){
                "CUTE_ID" ->{
                    binding.rightIcon.loadResourceImageNullable(R.mipmap.user_backpack_cute_id)
                    binding.marqueeText.text=item.cuteId
                }
                else -> {
                    binding.rightIcon.loadImage(item.thumbnailUrl.resolveUrl())
                    binding.marqueeText.text=item.effectName
                }
            }

        } else {
            binding.rightIcon.loadResourceImageNullable(R.mipmap.icon_user_backpack_wear_item_default)
            binding.marqueeText.text = getStringRes(R.string.text_no_wear)
        }
        // The type label is set only when effectType matches a ResourceGoodsType. Otherwise
        // the label is left empty.
        binding.verticalMarqueeText.text = ""
        // values() builds a new array on every bind and the first matching entry wins; a match
        // whose textId is null also leaves the label empty.
        ResourceGoodsType.values().find {
            it.typeCode ==item.effectType
        }?.textId?.let {
            binding.verticalMarqueeText.text = getStringRes(it)
        }
        // 文字颜色
        binding.marqueeText.setTextColor(Color.parseColor("#F9ECCF"))

        // The gradient is set and switched on at every bind, so a recycled row always comes back
        // with it enabled.
        binding.verticalMarqueeText.setGradientColor(listOf("#FEEFD0", "#FCD587"))
        binding.verticalMarqueeText.setShowGradient(true)

        val isSelectPosition = selectedPosition.value == position

        binding.leftIcon.setGone(isSelectPosition )
        // Unlike leftIcon above, this uses realPosition, so every wrapped copy of an item in the
        // set is affected.
        binding.gradientText.setGone(selectedPositions.contains(realPosition))
        // A new listener is made at every bind, carrying this row's raw adapter position and the
        // adapter itself.
        binding.root.setOnClickListener(
            ItemClickListener(
                position,
                9,
                this
            )
        )

    }

    /**
     * The background view is only checked for presence and is not passed into GradientTextBinding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_backpack_top_banner, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.background
        if (ViewBindings.findChildViewById(view, R.id.background) as ImageView? != null) {
            missingId = R.id.background_select
            val backgroundSelect = ViewBindings.findChildViewById(view, R.id.background_select) as ImageView?
            if (backgroundSelect != null) {
                missingId = R.id.iv_mall_item_icon
                val itemIcon = ViewBindings.findChildViewById(view, R.id.iv_mall_item_icon) as ImageView?
                if (itemIcon != null) {
                    missingId = R.id.iv_text_background
                    val textBackground: View? = ViewBindings.findChildViewById(view, R.id.iv_text_background)
                    if (textBackground != null) {
                        missingId = R.id.tv_backpack_item_name
                        val itemName = ViewBindings.findChildViewById(view, R.id.tv_backpack_item_name) as MarqueeTextView?
                        if (itemName != null) {
                            missingId = R.id.tv_backpack_item_type
                            val itemType = ViewBindings.findChildViewById(view, R.id.tv_backpack_item_type) as GradientMarqueeVerticalTextView?
                            if (itemType != null) {
                                missingId = R.id.tv_top_new
                                val topNew = ViewBindings.findChildViewById(view, R.id.tv_top_new) as GradientTextView?
                                if (topNew != null) {
                                    // The root is cast to ConstraintLayout, so a layout with
                                    // another top element throws ClassCastException here.
                                    val layout = view as ConstraintLayout
                                    val binding = GradientTextBinding(
                                        layout,
                                        backgroundSelect,
                                        itemIcon,
                                        textBackground,
                                        itemName,
                                        itemType,
                                        topNew
                                    )
                                    return ViewBindingHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; each step sets missingId before its
        // lookup, so it names the first absent child.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
