/*
 * Builds agency member data rows from AgencyMasterDataInfoVO items. inflateBinding inflates the
 * row layout, checks seven required children in order and wraps them in a MasterDataHolder, naming
 * the first missing one in a NullPointerException. convert loads the avatar and fills in the name,
 * ID, diamond target, active duration and active days. It also configures a badge text view from
 * the isMaster and isLeave flags.
 */
package com.lantaren.ui.adapter.agency.masterDetails

import androidx.viewbinding.ViewBinding

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import databinding.MasterDataHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.widget.RoundImageView
import com.net.retrofit.bean.AgencyMasterDataInfoVO

import androidx.viewbinding.ViewBindings

class AgencyMasterDataAdapter : BaseBindingAdapter<AgencyMasterDataInfoVO, ViewBinding>() {
    /**
     * missingId is updated before each lookup, so when a child is absent the error reports that
     * child, for example avatarIv when the RoundImageView is missing.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): MasterDataHolder {
        val view = inflater.inflate(R.layout.lantaren_item_agency_master_data, parent, false)
        // id of the child looked up last, reported when it is missing
        var missingId = R.id.active
        val active = ViewBindings.findChildViewById(view, R.id.active) as TextView?
        if (active != null) {
            missingId = R.id.activeDays
            val activeDays = ViewBindings.findChildViewById(view, R.id.activeDays) as TextView?
            if (activeDays != null) {
                missingId = R.id.avatarIv
                val avatarIv = ViewBindings.findChildViewById(view, R.id.avatarIv) as RoundImageView?
                if (avatarIv != null) {
                    missingId = R.id.diamondTarget
                    val diamondTarget = ViewBindings.findChildViewById(view, R.id.diamondTarget) as TextView?
                    if (diamondTarget != null) {
                        missingId = R.id.idTv
                        val idTv = ViewBindings.findChildViewById(view, R.id.idTv) as TextView?
                        if (idTv != null) {
                            missingId = R.id.nameTv
                            val nameTv = ViewBindings.findChildViewById(view, R.id.nameTv) as TextView?
                            if (nameTv != null) {
                                missingId = R.id.role
                                val role = ViewBindings.findChildViewById(view, R.id.role) as TextView?
                                if (role != null) {
                                    // Views are passed in lookup order; the root must be a
                                    // ConstraintLayout or the cast throws ClassCastException.
                                    return MasterDataHolder(
                                        view as ConstraintLayout,
                                        active,
                                        activeDays,
                                        avatarIv,
                                        diamondTarget,
                                        idTv,
                                        nameTv,
                                        role
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; getResourceName turns the stored id into
        // its package:id/name form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMasterDataInfoVO?) {
        val holder = viewHolder as ViewBindingHolder<*>
        val vo = item as AgencyMasterDataInfoVO?
        with(holder.binding as MasterDataHolder) {
            loadDefaultCircleImage(avatar, vo?.avatar)
            followText.text = vo?.name
            // With a null item or a null userId, the template yields the literal text ID:null.
            fansText.text = "ID:${vo?.userId}"
            // Falls back to 0 when the item or its diamondTarget is null.
            levelText.text = vo?.diamondTarget ?: "0"
            nicknameText.text = vo?.activeDuration
            accountText.text = vo?.activeDays
            bioText.apply {
                // The badge's gone state is passed to setGone from whether the member is master or
                // on leave; for example, isMaster false and isLeave true gives true.
                ViewUtils.setGone(
                    this,
                    vo?.isMaster == true || vo?.isLeave == true
                )
                // Selected state and text follow isMaster alone: a master shows the owner string
                // selected, and anyone else shows the leave string unselected, even when isLeave
                // is false.
                this.isSelected = vo?.isMaster == true
                text = if (vo?.isMaster == true) {
                    getStringRes(R.string.lantaren_owner)
                } else {
                    getStringRes(R.string.lantaren_text_leave)
                }
            }
        }
    }
}
