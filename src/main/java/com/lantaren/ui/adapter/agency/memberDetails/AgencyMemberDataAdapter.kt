/*
 * Shows one member's figures for a single date as list rows: the date, the diamond target and the
 * active duration. inflateBinding inflates the row layout and builds the binding by looking up
 * each child view by id, and throws if any child is missing. convert then casts the item to
 * AgencyMemberDataDateInfo and copies its three fields into the text views.
 */
package com.lantaren.ui.adapter.agency.memberDetails

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.AgencyMemberDataDateInfo
import databinding.ViewbindingItemAgencyMemberDataBinding
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class AgencyMemberDataAdapter :
    BaseBindingAdapter<Any?, ViewbindingItemAgencyMemberDataBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewbindingItemAgencyMemberDataBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_member_data, parent, false)
        // missingId is set before each lookup, so when run exits early it holds the id that was
        // not found. The return on success leaves inflateBinding directly, so reaching the code
        // after run means a lookup failed.
        var missingId: Int
        // Looks up each required child view and stops at the first missing one.
        run {
            missingId = R.id.active
            val active = ViewBindings.findChildViewById<TextView>(view, R.id.active) ?: return@run
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<TextView>(view, R.id.date) ?: return@run
            missingId = R.id.totalDiamond
            val totalDiamond = ViewBindings.findChildViewById<TextView>(view, R.id.totalDiamond) ?: return@run
            return ViewbindingItemAgencyMemberDataBinding(view as ConstraintLayout, active, date, totalDiamond)
        }
        // getResourceName turns the numeric id into its full resource name, so the error message
        // names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(
        helper: ViewBindingHolder<ViewbindingItemAgencyMemberDataBinding>,
        item: Any?
    ) {
        // A null item sets all three texts to null through the safe calls, which clears them. A
        // non-null item of any other type throws ClassCastException.
        val item1 = item as AgencyMemberDataDateInfo?
        helper.binding.apply {
            date.text = item1?.date
            totalDiamond.text = item1?.diamondTarget
            active.text = item1?.activeDuration
        }
    }
}
