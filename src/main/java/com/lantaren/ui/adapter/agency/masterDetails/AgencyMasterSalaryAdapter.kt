/*
 * Builds monthly salary rows from AgencyMasterSalaryVO items. inflateBinding inflates the row
 * layout, requires date, income and target text views in that order and wraps them in a
 * TripleCaptionHolder, naming the first missing one in a NullPointerException. convert writes the
 * item's date, monthly income and monthly target into the holder's three captions.
 */
package com.lantaren.ui.adapter.agency.masterDetails

import androidx.viewbinding.ViewBinding

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.TripleCaptionHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.AgencyMasterSalaryVO

import androidx.viewbinding.ViewBindings

class AgencyMasterSalaryAdapter : BaseBindingAdapter<AgencyMasterSalaryVO, ViewBinding>() {
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): TripleCaptionHolder {
        val view = inflater.inflate(R.layout.lantaren_item_agency_master_salary, parent, false)
        // id of the child looked up last, reported when it is missing
        var missingId = R.id.date
        val date = ViewBindings.findChildViewById(view, R.id.date) as TextView?
        if (date != null) {
            missingId = R.id.income
            val income = ViewBindings.findChildViewById(view, R.id.income) as TextView?
            if (income != null) {
                missingId = R.id.target
                val target = ViewBindings.findChildViewById(view, R.id.target) as TextView?
                if (target != null) {
                    // The root must be a ConstraintLayout; the three views go in the same order
                    // they were checked.
                    return TripleCaptionHolder(view as ConstraintLayout, date, income, target)
                }
            }
        }
        // getResourceName expands missingId into the package:id/name form shown in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMasterSalaryVO?) {
        val holder = viewHolder as ViewBindingHolder
        // A null item is accepted and leaves all three captions with null text.
        val vo = item as AgencyMasterSalaryVO?
        with(holder.binding as TripleCaptionHolder) {
            firstCaption.text = vo?.date
            thirdCaption.text = vo?.monthlyTarget
            secondCaption.text = vo?.monthlyIncome
        }
    }
}
