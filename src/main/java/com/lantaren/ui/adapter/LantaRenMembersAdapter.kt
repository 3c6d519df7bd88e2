/*
 * Binds each member of a voice room list to a row. inflateBinding builds a UserProfileBinding from
 * the item layout, and the full convert fills every child view from a
 * LantaRenOnlineMemberResponse. The payload convert refreshes only the playing icon.
 * playingUserIds is state held by the adapter and read by both convert overloads, so code that
 * changes it must then notify the affected rows, passing micTagPayloadKey to take the cheaper
 * path. Visibility of the optional parts (role icon, guild name and logo, nameplates, medals) is
 * recomputed from the item's fields on each bind.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.LantaRenOnlineMemberResponse
import app.lantaren.binding.UserProfileBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadNinePatchImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.UserIdView
import com.example.common.widget.LantaRenUserMedalView
import androidx.viewbinding.ViewBindings

/**
 * 语音房成员列表适配器
 * 使用 ViewBinding 与 BaseBindingAdapter
 */
class LantaRenMembersAdapter : BaseBindingAdapter<LantaRenOnlineMemberResponse, ViewBinding>() {
    
    /**
     * User ids whose playing icon is shown; a member whose userId is null or not in the set gets
     * no icon. The set is read only at bind time, so a change shows on screen only after the row
     * is rebound or notified.
     */
    val playingUserIds = HashSet<String>()
    /**
     * Payload value that the partial convert matches by string equality; sending it with a change
     * notification redraws just the playing icon instead of the whole row.
     */
    val micTagPayloadKey = "notifyOnMicTag"
    
    /**
     * Inflates the row layout and resolves every child by id, failing fast with a
     * NullPointerException that names the missing resource. A child of a different type than the
     * cast fails with ClassCastException instead.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): UserProfileBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_voice_room_members, parent, false)

        // 缺少必需子视图时按资源名报错
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivAgent = ViewBindings.findChildViewById(view, R.id.iv_agent) as ImageView? ?: missingView(R.id.iv_agent)
        val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as ImageView? ?: missingView(R.id.iv_avatar)
        val ivOnMic = ViewBindings.findChildViewById(view, R.id.iv_on_mic) as ImageView? ?: missingView(R.id.iv_on_mic)
        val ivRole = ViewBindings.findChildViewById(view, R.id.iv_role) as ImageView? ?: missingView(R.id.iv_role)
        val ivSex = ViewBindings.findChildViewById(view, R.id.iv_sex) as ImageView? ?: missingView(R.id.iv_sex)
        val line = ViewBindings.findChildViewById(view, R.id.line) as View? ?: missingView(R.id.line)
        val medalViewLevel = ViewBindings.findChildViewById(view, R.id.medal_view_level) as LantaRenUserMedalView?
            ?: missingView(R.id.medal_view_level)
        val medalViewNameplate = ViewBindings.findChildViewById(view, R.id.medal_view_nameplate) as LantaRenUserMedalView?
            ?: missingView(R.id.medal_view_nameplate)
        val medalViewSquareMedal = ViewBindings.findChildViewById(view, R.id.medal_view_square_medal) as LantaRenUserMedalView?
            ?: missingView(R.id.medal_view_square_medal)
        val tvAgent = ViewBindings.findChildViewById(view, R.id.tv_agent) as MarqueeTextView? ?: missingView(R.id.tv_agent)
        val tvNickname = ViewBindings.findChildViewById(view, R.id.tv_nickname) as GradientMarqueeTextView?
            ?: missingView(R.id.tv_nickname)
        val tvUserId = ViewBindings.findChildViewById(view, R.id.tv_user_id) as UserIdView? ?: missingView(R.id.tv_user_id)

        // The root must be a ConstraintLayout for this cast; the children are passed by position,
        // so their order must match the UserProfileBinding constructor.
        return UserProfileBinding(
            view as ConstraintLayout, ivAgent, ivAvatar, ivOnMic, ivRole, ivSex, line,
            medalViewLevel, medalViewNameplate, medalViewSquareMedal, tvAgent, tvNickname, tvUserId
        )
    }
    
    /**
     * Full bind: the item may be null, and every field is then read as null.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenOnlineMemberResponse?) {
        val info = item as LantaRenOnlineMemberResponse?
        val binding = helper.binding as UserProfileBinding
        
        // Visibility depends on the row position: position 0 gets the opposite setting from every
        // other row.
        ViewUtils.setGone(binding.dividerView, helper.layoutPosition != 0)
        
        binding.iconSecond.loadCircleImageWithDefault(info?.avatar?.resolveUrl())
        
        binding.gradientName.apply {
            ViewUtils.setGradientTextColor(this, info?.vipLevel?.toString(), R.color.color_voice_white)
            text = info?.nickname
        }
        
        binding.userIdView.setUserId(UserIdView.UserIdBean(info?.isBeautyId, info?.userId, info?.cuteId))
        
        binding.iconFourth.apply {
            // Owner wins over manager when both flags are set; 0 means no role, and the same value
            // drives both the image and the visibility below.
            val idRes = when {
                info?.isOwner == true -> R.mipmap.lantaren_role_owner
                info?.isManager == true -> R.mipmap.lantaren_role_manager
                else -> 0
            }
            // Resource id 0 leaves the view with no drawable.
            setImageResource(idRes)
            ViewUtils.setGone(this, idRes != 0)
        }
        
        binding.nameMarquee.apply {
            // Guild name and logo share one condition, a non-empty guildRoleLogo, so they are
            // toggled together; guildName is written only when that holds.
            val hasRole = !info?.guildRoleLogo.isNullOrEmpty()
            ViewUtils.setGone(this, hasRole)
            if (hasRole) {
                text = info?.guildName
            }
        }
        
        binding.iconFirst.apply {
            val hasRole = !info?.guildRoleLogo.isNullOrEmpty()
            ViewUtils.setGone(this, hasRole)
            if (hasRole) {
                loadNinePatchImage(this, info?.guildRoleLogo, false, false)
            }
        }
        
        // Selected state is true only for the exact value "M"; any other gender, or null, clears
        // it.
        binding.iconFifth.isSelected = info?.gender == "M"
        
        // 设置播放状态图标
        binding.iconThird.loadResourceImageNullable(
            if (playingUserIds.contains(info?.userId)) R.mipmap.lantaren_music_playing_anim else 0
        )
        // Uses the same membership test as the image choice, so visibility always matches whether
        // the animation resource was loaded.
        ViewUtils.setGone(binding.iconThird, playingUserIds.contains(info?.userId))
        
        // 设置勋章
        binding.medalFirst.let {
            // The VIP level image goes first, then the level pictures; e.g. vipLevelUrl a and
            // levelPicList [b, c] give [a, b, c], and both null give an empty list drawn at 24f.
            val medals = arrayListOf<String>()
            info?.vipLevelUrl?.let { medals.add(it) }
            info?.levelPicList?.let { medals.addAll(it) }
            it.showMedals(medals, 24f)
        }
        
        // 设置徽章
        binding.medalSecond.let {
            // Visibility follows whether nameplateList has entries, but showNameplates is still
            // called with the possibly null lists.
            ViewUtils.setGone(binding.medalSecond, info?.nameplateList.isNullOrEmpty().not())
            it.showNameplates(info?.nameplateList, info?.nameplateTextList, 24f)
        }
        
        binding.medalThird.let {
            // Same pattern for the medal list, drawn at 28f rather than 24f.
            ViewUtils.setGone(binding.medalThird, info?.medals.isNullOrEmpty().not())
            it.showMedals(info?.medals, 28f)
        }
    }
    
    /**
     * Partial bind: each payload is checked and only micTagPayloadKey acts. Other values are
     * ignored, and a repeated key just repeats the same update.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenOnlineMemberResponse?, payloads: MutableList<Any>) {
        val info = item as LantaRenOnlineMemberResponse?
        val binding = helper.binding as UserProfileBinding
        
        for (notifyOnMicTag in payloads) {
            when (notifyOnMicTag) {
                micTagPayloadKey -> {
                    // Only the mic tag payload is handled; it updates just this icon's image and
                    // visibility, not the whole row.
                    binding.iconThird.loadResourceImageNullable(
                        if (playingUserIds.contains(info?.userId)) R.mipmap.lantaren_music_playing_anim else 0
                    )
                    ViewUtils.setGone(binding.iconThird, playingUserIds.contains(info?.userId))
                }
            }
        }
    }
}
