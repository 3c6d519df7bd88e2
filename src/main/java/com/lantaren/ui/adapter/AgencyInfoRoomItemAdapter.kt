/*
 * Binds one agency room card. inflateBinding requires five child views and wraps them in an
 * IconRowBinding2, passing the root fifth and the room-name view last, or throws naming the first
 * missing view. convert loads the cover with rounded corners and the owner avatar as a circle,
 * sets the room name and announcement text with a fallback tip, and shows the lock icon only when
 * the room has a password. Every view gets a value on every bind, so recycled cards never keep
 * data from the previous room.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.IconRowBinding2
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadRoundedImage
import com.example.common.widget.MarqueeTextView
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings
import app.model.AgencyLantaRenInfo
import androidx.viewbinding.ViewBinding as ItemViewBinding

class AgencyInfoRoomItemAdapter : BaseBindingAdapter<AgencyLantaRenInfo, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_info_room, parent, false)
        // Each successful lookup advances missingId, so the exception names the first absent view,
        // for example tv_voice_room_agency_info_room_owner if only that one is missing.
        var missingId = R.id.img_voice_room_agency_info_room_cover
        val imgLantaRenAgencyInfoRoomCover =
            ViewBindings.findChildViewById(view, R.id.img_voice_room_agency_info_room_cover) as ImageView?
        if (imgLantaRenAgencyInfoRoomCover != null) {
            missingId = R.id.img_voice_room_agency_info_room_lock
            val imgLantaRenAgencyInfoRoomLock =
                ViewBindings.findChildViewById(view, R.id.img_voice_room_agency_info_room_lock) as ImageView?
            if (imgLantaRenAgencyInfoRoomLock != null) {
                missingId = R.id.img_voice_room_agency_info_room_user_avatar
                val imgLantaRenAgencyInfoRoomUserAvatar =
                    ViewBindings.findChildViewById(view, R.id.img_voice_room_agency_info_room_user_avatar) as ImageView?
                if (imgLantaRenAgencyInfoRoomUserAvatar != null) {
                    missingId = R.id.tv_voice_room_agency_info_room_name
                    val tvLantaRenAgencyInfoRoomName =
                        ViewBindings.findChildViewById(view, R.id.tv_voice_room_agency_info_room_name) as MarqueeTextView?
                    if (tvLantaRenAgencyInfoRoomName != null) {
                        missingId = R.id.tv_voice_room_agency_info_room_owner
                        val tvLantaRenAgencyInfoRoomOwner =
                            ViewBindings.findChildViewById(view, R.id.tv_voice_room_agency_info_room_owner) as TextView?
                        if (tvLantaRenAgencyInfoRoomOwner != null) {
                            // The argument order follows the IconRowBinding2 constructor, with the
                            // root placed between the owner view and the name view; the root must
                            // be a ConstraintLayout.
                            return IconRowBinding2(
                                imgLantaRenAgencyInfoRoomCover,
                                imgLantaRenAgencyInfoRoomLock,
                                imgLantaRenAgencyInfoRoomUserAvatar,
                                tvLantaRenAgencyInfoRoomOwner,
                                view as ConstraintLayout,
                                tvLantaRenAgencyInfoRoomName
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null item is accepted and flows through safe calls: the images receive null sources, the
     * title is cleared, the tip text is shown and the lock icon is hidden.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyLantaRenInfo?) {
        val holder = helper as ViewBindingHolder<*>
        val bean = item as AgencyLantaRenInfo?
        val binding = holder.binding as IconRowBinding2

        // The cover goes through loadRoundedImage with a corner value of 8f, while the avatar
        // below goes through the circular loader.
        binding.firstIcon.loadRoundedImage(bean?.cover, 8f)

        loadCircleImageWithDefault(binding.thirdIcon, bean?.avatar)

        binding.titleText.text = bean?.name
        val announcement = bean?.announcement
        // isNullOrEmpty treats null and "" alike, so both show the tip string; an announcement of
        // only spaces is not empty and is shown as it is.
        if (!announcement.isNullOrEmpty()) {
            binding.subtitleText.text = bean?.announcement
        } else {
            binding.subtitleText.text = getStringRes(R.string.lantaren_text_followings_no_content_tip)
        }
        // A null or empty pwd hides the lock icon; any non-empty pwd, such as "1234", shows it.
        binding.secondIcon.visibility =
            if (bean?.pwd.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
