/*
 * Binds one agency member tile: inflateBinding requires an avatar image and a master-label text
 * view and wraps them in an AgencyMemberBinding, throwing with the name of the first missing view.
 * convert loads the member's avatar and shows the label only for members whose role is "MASTER".
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AgencyMemberBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.lantaren.widgets.SquareImageView
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings
import app.model.Master
import androidx.viewbinding.ViewBinding as ItemViewBinding

class AgencyInfoAgencyMemberAdapter : BaseBindingAdapter<Master, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_adapter_agency_info_agency_member, parent, false)
        // missingId is advanced only after each successful lookup, so it names the first view the
        // layout lacks.
        var missingId = R.id.img_agency_member_avatar
        val imgAgencyMemberAvatar = ViewBindings.findChildViewById(view, R.id.img_agency_member_avatar) as SquareImageView?
        if (imgAgencyMemberAvatar != null) {
            missingId = R.id.tv_agency_guild_master
            val tvAgencyGuildMaster = ViewBindings.findChildViewById(view, R.id.tv_agency_guild_master) as TextView?
            if (tvAgencyGuildMaster != null) {
                // The root must be a ConstraintLayout, and the avatar must be a SquareImageView
                // for the cast above to produce a non-null view.
                return AgencyMemberBinding(
                    view as ConstraintLayout, imgAgencyMemberAvatar,
                    tvAgencyGuildMaster
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Master?) {
        val holder = helper as ViewBindingHolder<*>
        val bean = item as Master?
        val binding = holder.binding as AgencyMemberBinding

        loadCircleImageWithDefault(binding.squareImage, bean?.avatar)

        // Kotlin's nullable equals returns false for a null bean or role, and the match is
        // case-sensitive, so "master" or a null role hides the label; setting GONE in the other
        // case stops a recycled tile from keeping a visible label.
        binding.tvName.visibility = if (bean?.role.equals("MASTER")) View.VISIBLE else View.GONE
    }
}
