/*
 * Binds header tab items, each a RecyclerTabBean, into a name text and a divider line.
 * inflateBinding builds the TextItemBinding by hand, checking the two required child views in
 * order. If one is missing, it throws with that view's resource name. convert colors the text with
 * the theme color for the selected tab and white for the others, and toggles the divider by the
 * same flag.
 */
package com.lantaren.ui.adapter.agency

import com.example.common.utils.ViewUtils.setGone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.lantaren.bean.RecyclerTabBean
import app.lantaren.binding.TextItemBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * 房间公会列表header tab栏的适配器
 * */
class AgencyMembersTabAdapter : BaseBindingAdapter<Any?, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.lantaren_item_agency_members_tab, parent, false)
        // Resolve each required child view; the id of the first missing one is reported
        var missingId = R.id.name
        val nameView = ViewBindings.findChildViewById(view, R.id.name) as TextView?
        if (nameView != null) {
            missingId = R.id.v_line
            val lineView = ViewBindings.findChildViewById<View>(view, R.id.v_line)
            if (lineView != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return TextItemBinding(view as ConstraintLayout, nameView, lineView)
            }
        }
        // Reached only when a lookup returned null, and missingId then holds the id that failed.
        // For example, it is R.id.v_line if name was found but the line was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, data: Any?) {
        val holder = (helper as ViewBindingHolder<*>)
        // Items are typed Any?, but each must be a RecyclerTabBean; null or any other type throws
        // here.
        val recyclerTabBean = data as RecyclerTabBean
        val tabTextBinding = holder.binding as TextItemBinding
        tabTextBinding.textView.text = recyclerTabBean.tabName
        val isSelect = recyclerTabBean.isSelect
        val divider = tabTextBinding.divider
        val tabTextView = tabTextBinding.textView
        if (isSelect) {
            tabTextView.setTextColor(
                com.example.common.utils.ColorUtils.getColor2(
                    R.color.theme_color,
                    com.example.common.basemvp.base.BaseApplication.mContext
                )
            )
            divider.setGone(true)
        } else {
            tabTextView.setTextColor(
                com.example.common.utils.ColorUtils.getColor2(
                    R.color.color_white,
                    com.example.common.basemvp.base.BaseApplication.mContext
                )
            )
            divider.setGone(false)
        }
    }
}
