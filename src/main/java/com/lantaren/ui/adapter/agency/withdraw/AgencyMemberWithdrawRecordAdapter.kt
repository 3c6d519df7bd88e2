/*
 * Builds the withdraw-record row by hand. inflateBinding inflates the layout, finds each required
 * child in a fixed order and wraps them in an AvatarInfoBinding. convert writes one record's
 * avatar, name, user ID, diamond amount and withdraw time into that binding's views. If a child is
 * missing, inflation fails with a NullPointerException that names that child's id.
 */
package com.lantaren.ui.adapter.agency.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.widget.RoundImageView
import com.net.retrofit.bean.AgencyMemberWithdrawRecordVO
import app.lantaren.binding.AvatarInfoBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class AgencyMemberWithdrawRecordAdapter : BaseBindingAdapter<AgencyMemberWithdrawRecordVO, ViewBinding>() {
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so that the root's layout params are resolved.
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_member_withdraw_record, parent, false)
        // Look up each required child; the id of the first missing one is reported below
        var missingId = R.id.avatarIv
        val avatarIv = ViewBindings.findChildViewById(view, R.id.avatarIv) as RoundImageView?
        if (avatarIv != null) {
            missingId = R.id.date
            val date = ViewBindings.findChildViewById(view, R.id.date) as TextView?
            if (date != null) {
                missingId = R.id.diamondTarget
                val diamondTarget = ViewBindings.findChildViewById(view, R.id.diamondTarget) as TextView?
                if (diamondTarget != null) {
                    missingId = R.id.idTv
                    val idTv = ViewBindings.findChildViewById(view, R.id.idTv) as TextView?
                    if (idTv != null) {
                        missingId = R.id.nameTv
                        val nameTv = ViewBindings.findChildViewById(view, R.id.nameTv) as TextView?
                        if (nameTv != null) {
                            // The root must be a ConstraintLayout; any other root type throws a
                            // ClassCastException here.
                            return AvatarInfoBinding(view as ConstraintLayout, avatarIv, date, diamondTarget, idTv, nameTv)
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that just failed: with avatarIv found and date
        // absent, the message names R.id.date.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMemberWithdrawRecordVO?) {
        item as AgencyMemberWithdrawRecordVO?
        val vh = helper as ViewBindingHolder<*>
        val binding = vh.binding as AvatarInfoBinding
        loadDefaultCircleImage(binding.avatar, item?.avatar)
        // Every value is read through ?., so a null item sets each text to null, which a TextView
        // shows as empty.
        binding.center.text = item?.name
        binding.id.text = item?.userId
        binding.roomName.text = item?.diamondNum
        binding.name.text = item?.withdrawTime
    }
}
