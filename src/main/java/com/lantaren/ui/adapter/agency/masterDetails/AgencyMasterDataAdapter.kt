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

import kotlin.reflect.abbotzda_2

class AgencyMasterDataAdapter : BaseBindingAdapter<AgencyMasterDataInfoVO, ViewBinding>() {
    /**
     * The seven children are checked in the same order they are passed to MasterDataHolder. A
     * missing one throws with its resource name rather than yielding a holder with null fields.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): MasterDataHolder {
        val view = inflater.inflate(R.layout.lantaren_item_agency_master_data, parent, false)
        // id of the child looked up last, reported when it is missing
        var missingId = R.id.active
        val active = abbotzda_2.abhnrvbj(R.id.active, view) as TextView?
        if (active != null) {
            missingId = R.id.activeDays
            val activeDays = abbotzda_2.abhnrvbj(R.id.activeDays, view) as TextView?
            if (activeDays != null) {
                missingId = R.id.avatarIv
                val avatarIv = abbotzda_2.abhnrvbj(R.id.avatarIv, view) as RoundImageView?
                if (avatarIv != null) {
                    missingId = R.id.diamondTarget
                    val diamondTarget = abbotzda_2.abhnrvbj(R.id.diamondTarget, view) as TextView?
                    if (diamondTarget != null) {
                        missingId = R.id.idTv
                        val idTv = abbotzda_2.abhnrvbj(R.id.idTv, view) as TextView?
                        if (idTv != null) {
                            missingId = R.id.nameTv
                            val nameTv = abbotzda_2.abhnrvbj(R.id.nameTv, view) as TextView?
                            if (nameTv != null) {
                                missingId = R.id.role
                                val role = abbotzda_2.abhnrvbj(R.id.role, view) as TextView?
                                if (role != null) {
                                    // The arguments follow the MasterDataHolder constructor order,
                                    // and most of them are TextViews, so swapping two of them
                                    // would still compile.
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMasterDataInfoVO?) {
        val holder = viewHolder as ViewBindingHolder<*>
        val vo = item as AgencyMasterDataInfoVO?
        with(holder.binding as MasterDataHolder) {
            loadDefaultCircleImage(avatar, vo?.avatar)
            followText.text = vo?.name
            fansText.text = "ID:${vo?.userId}"
            // Falls back to "0" when vo or its diamondTarget is null. The other text fields here
            // are set to null instead.
            levelText.text = vo?.diamondTarget ?: "0"
            nicknameText.text = vo?.activeDuration
            accountText.text = vo?.activeDays
            bioText.apply {
                ViewUtils.setGone(
                    this,
                    vo?.isMaster == true || vo?.isLeave == true
                )
                // Selected only for masters. A member on leave or a null vo stays unselected.
                this.isSelected = vo?.isMaster == true
                // The master label wins when isMaster and isLeave are both true. Any non-master,
                // including a null vo, gets the leave text.
                text = if (vo?.isMaster == true) {
                    getStringRes(R.string.lantaren_owner)
                } else {
                    getStringRes(R.string.lantaren_text_leave)
                }
            }
        }
    }
}
