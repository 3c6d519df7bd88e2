/*
 * Lists withdraw methods as rows with an icon and a name, one of them selected. inflateBinding
 * wraps the FrameLayout root and its icon and name children in a FrameLabelLayout. convert loads
 * the icon, sets the name and marks the selected row, and taps pass their position to onItemClick.
 * The adapter never moves the selection itself.
 */
package com.lantaren.ui.adapter.agency.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.net.retrofit.bean.AgencyWithdrawWayListResponse
import app.lantaren.binding.FrameLabelLayout
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class AgencyWithdrawWayAdapter : BaseBindingAdapter<AgencyWithdrawWayListResponse, ViewBinding>() {
    /**
     * Starts at 0, so the first way is selected before any tap; a caller that changes it must
     * rebind rows for the highlight to move.
     */
    var selectedPosition = 0

    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_withdraw_way, parent, false)
        // The root must be a FrameLayout; it is passed for two of the binding's view arguments.
        val layout = view as FrameLayout
        // Look up each required child; the id of the first missing one is reported below
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.name
            val name = ViewBindings.findChildViewById(view, R.id.name) as TextView?
            if (name != null) {
                return FrameLabelLayout(layout, layout, icon, name)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyWithdrawWayListResponse?) {
        item as AgencyWithdrawWayListResponse?
        val vh = helper as ViewBindingHolder<*>
        val binding = vh.binding as FrameLabelLayout
        binding.iconImage.loadImage(item?.icon)
        binding.labelText.text = item?.wayName
        // The frame and the label take the same selected flag, so both switch together.
        binding.contentFrame.isSelected = selectedPosition == vh.bindingAdapterPosition
        binding.labelText.isSelected = selectedPosition == vh.bindingAdapterPosition
    }

    /** Told the position of a tapped way. */
    var onItemClick: ((Int) -> Unit)? = null

    init {
        // With onItemClick unset, a tap does nothing.
        setOnItemClickListener { _, _, position -> onItemClick?.invoke(position) }
    }
}
