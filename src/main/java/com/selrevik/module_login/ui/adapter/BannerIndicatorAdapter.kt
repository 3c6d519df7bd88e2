/*
 * Binds banner page-indicator dots. inflateBinding builds the item binding by hand from the
 * inflated layout, and convert shows each dot as selected or unselected from a Boolean item. The
 * base adapter creates holders through inflateBinding and fills them through convert, so convert's
 * cast depends on the binding type built here.
 */
package com.selrevik.module_login.ui.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils.setGone as gone
import databinding.ModuleLoginItemBannerIndicatorBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class BannerIndicatorAdapter : BaseBindingAdapter<Any?, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_login_item_banner_indicator, parent, false)
        // 手动绑定子 View，缺失时抛出带资源名的异常
        var missingId = R.id.selected_false
        val selectedFalse = ViewBindings.findChildViewById<View>(view, R.id.selected_false)
        if (selectedFalse != null) {
            missingId = R.id.selected_true
            val selectedTrue = ViewBindings.findChildViewById<View>(view, R.id.selected_true)
            if (selectedTrue != null) {
                // The layout's root must be a LinearLayout, or this cast throws.
                return ModuleLoginItemBannerIndicatorBinding(view as LinearLayout, selectedFalse, selectedTrue)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: Any?) {
        val binding = (helper as ViewBindingHolder<*>).binding as ModuleLoginItemBannerIndicatorBinding
        // A null item returns early, so a reused row keeps the visibility it showed before. A
        // non-Boolean item throws.
        val isSelected = item as Boolean? ?: return
        // The two child views always get opposite flags, so each dot shows one state at a time.
        if (isSelected) {
            (binding.selectedTrue).gone(true)
            (binding.selectedFalse).gone(false)
        } else {
            (binding.selectedTrue).gone(false)
            (binding.selectedFalse).gone(true)
        }
    }
}
