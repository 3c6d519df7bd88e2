/*
 * Binds rows of the game room list. inflateBinding checks the row layout for ten required children
 * and wraps the root plus nine of them in a LantaRenListItemBinding; convert fills it from one
 * RecommendRoomVO. The item may be null, and every access is null-safe. A null item still binds,
 * with the chat badge, an empty region string and the unlocked layout. A status of exactly "LOCK"
 * switches the row between the lock icon and the member and info views.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.LantaRenListItemBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadImageWithTransforms
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.utils.ViewUtils.setGone as visible
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.RoomHomeListOnlineMemberView
import com.example.common.widget.vap.VapAnimView
import app.country.FlagResolver
import androidx.viewbinding.ViewBindings
import app.model.MainLantaRenRecommendListBeanV2 as MainLantaRenRecommendList
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

internal class MainVoiceGameListAdapter : BaseBindingAdapter<MainLantaRenRecommendList.RecommendRoomVO, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_main_voice_game_list, parent, false)

        // Throws when a required child view is missing
        fun missingView(id: Int): Nothing {
            // Because it returns Nothing, it can follow ?: so the lookups keep non-null types. The
            // message names the missing resource.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val ivCountry = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_country) ?: missingView(R.id.iv_country)
        val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_main_voice_room_lock)
            ?: missingView(R.id.iv_main_voice_room_lock)
        val ivOnlineCount = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_online_count)
            ?: missingView(R.id.iv_online_count)
        val ivRoomCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_cover)
            ?: missingView(R.id.iv_room_cover)
        val ivRoomPk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_pk) ?: missingView(R.id.iv_room_pk)
        val llOnlineMember = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_online_member)
            ?: missingView(R.id.ll_online_member)
        val onlineMemberView = ViewBindings.findChildViewById<RoomHomeListOnlineMemberView>(view, R.id.online_member_view)
            ?: missingView(R.id.online_member_view)
        val tvOnlineCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_online_count)
            ?: missingView(R.id.tv_online_count)
        val tvRoomName = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_room_name)
            ?: missingView(R.id.tv_room_name)
        // This lookup only enforces that the layout contains vap_view; the result is not passed to
        // the binding.
        ViewBindings.findChildViewById<VapAnimView>(view, R.id.vap_view) ?: missingView(R.id.vap_view)

        // Arguments are positional and several are ImageViews, so this order must match the
        // LantaRenListItemBinding constructor exactly.
        return LantaRenListItemBinding(
            view as ConstraintLayout, ivCountry, ivLock, ivOnlineCount, ivRoomCover, ivRoomPk,
            llOnlineMember, onlineMemberView, tvOnlineCount, tvRoomName,
        )
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: MainLantaRenRecommendList.RecommendRoomVO?) {
        val vh = helper as ViewBindingHolder<*>
        // The cast is to a nullable type, so a null item passes through. The calls below use ?.
        // and == true to handle it.
        val data = item as MainLantaRenRecommendList.RecommendRoomVO?
        val binding = vh.binding as LantaRenListItemBinding

        // Cover
        binding.coverImage.loadRoundedImage(data?.cover, 8f)
        // Name & online count
        binding.nameMarquee.text = data?.name
        // nameText receives hotVal, while the room name goes to nameMarquee.
        binding.nameText.text = data?.hotVal
        binding.genderIcon.loadResourceImageNullable(R.mipmap.lantaren_list_online_member_icon)
        // Badge
        val badge = binding.badge
        // The branches are checked in order, so PK outranks CP and game. Every branch calls
        // visible(true), and a null item matches no flag and lands in else with the chat style.
        when {
            data?.isPk() == true -> {
                badge.visible(true)
                if (data.isPkStateOn()) {
                    badge.setImageResource(R.mipmap.icon_voice_room_pk_style_nomber)
                } else {
                    badge.setImageResource(R.mipmap.icon_voice_room_pk_style_nomber)
                }
            }
            data?.isCp() == true -> {
                badge.visible(true)
                badge.setImageResource(R.mipmap.icon_voice_room_cp_style)
            }
            data?.isGame() == true -> {
                badge.visible(true)
                badge.setImageResource(data.getGameIcon())
            }
            else -> {
                badge.setImageResource(R.mipmap.icon_voice_room_chat_style)
                badge.visible(true)
            }
        }
        // Cover with transformations
        binding.coverImage.loadImageWithTransforms(
            data?.cover,
            CenterCrop(),
            RoundedCorners(AppRouter.dpToPx(BaseApplication, DisplayUtils, 8f)),
            defaultResId = -1,
        )
        // Region flag
        binding.avatar.loadRoundedResourceImageDefault(
            FlagResolver.getFlagId(binding.root.context, data?.region.orEmpty()), 4f
        )
        // Online members (custom view)
        binding.onlineMembers.setMemberList(data?.onlineUserAvatar)
        // Lock / normal state
        val lock = data?.status == "LOCK"
        // For a locked room, rankIcon gets true and both the member view and infoLayout get false.
        // An unlocked room or a null item inverts all three.
        binding.rankIcon.visible(lock)
        binding.onlineMembers.visible(!lock)
        binding.infoLayout.visible(!lock)
    }
}
