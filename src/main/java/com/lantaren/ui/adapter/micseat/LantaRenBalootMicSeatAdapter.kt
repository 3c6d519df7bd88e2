/*
 * Binds mic seat items for a Baloot game room, where only seat positions 0 to 3 can be shown and
 * every other seat has its root passed true to setGone. The holder factory builds a VoiceMicLayout
 * by hand and gives each holder the readyUserId set. The full convert sets the avatar, resets the
 * emoji view and applies the ready and invite visibility, while the payload convert refreshes only
 * what MicDiff payloads name. Both binds end in updateRootVisibility, which also reads firstBind.
 */
package com.lantaren.ui.adapter.micseat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.click.RoomClickDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.ui.adapter.mic_holder.BalootMicSeatViewHolder
import com.lantaren.ui.fragment.game.BalootMicSeatFragment.BalootMicSeatCallback
import com.lantaren.widgets.LantaRenBaseMicAvatar
import com.lantaren.widgets.diff.MicDiff
import com.lantaren.widgets.emojigame.SendEmojiGameView
import app.lantaren.binding.VoiceMicLayout
import androidx.viewbinding.ViewBindings

/**
 * The same readyUserId set is handed to every holder this adapter creates.
 */
class LantaRenBalootMicSeatAdapter(
    val readyUserId: Set<String>,
    var emojiEnabled: Boolean = false
) : BaseQuickAdapter<LantaRenInfoBean.MicInfo?, BalootMicSeatViewHolder>(-1) {

    var micSeatListener: BalootMicSeatCallback? = null
    /**
     * While true, seats 0..3 keep their root shown; once false, updateRootVisibility passes true
     * to setGone for every seat.
     */
    var firstBind = true

    /**
     * Uses the same lookup order as the BaiShun adapter: missingId advances before each lookup, so
     * the exception names the first absent view.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BalootMicSeatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lantaren_item_baloot_mic_seat, parent, false)
        // Remembers the first child view that is missing from the inflated layout
        var missingId = R.id.iv_user_emoji
        val emojiGameView = ViewBindings.findChildViewById(view, R.id.iv_user_emoji) as SendEmojiGameView?
        if (emojiGameView != null) {
            missingId = R.id.tv_game_invite
            val confirmText = ViewBindings.findChildViewById(view, R.id.tv_game_invite) as ConfirmGradientTextView?
            if (confirmText != null) {
                missingId = R.id.vr_voice_room_item_mic_avatar
                val micAvatar = ViewBindings.findChildViewById(view, R.id.vr_voice_room_item_mic_avatar) as LantaRenBaseMicAvatar?
                if (micAvatar != null) {
                    val binding = VoiceMicLayout(view as ConstraintLayout, emojiGameView, confirmText, micAvatar)
                    return BalootMicSeatViewHolder(binding, readyUserId)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(helper: BalootMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?) {
        val binding = helper.binding
        binding.confirmText.setOnClickListener(RoomClickDispatcher(this, item, 2))
        // A null item or null position becomes -1, which falls outside 0..3 and is treated like a
        // seat that is not shown.
        val pos = item?.micSeatPosition ?: -1
        val micAvatar = binding.micAvatar
        micAvatar.setMicInfo(item)

        binding.emojiGameView.playEmoji(data = null, showOnlyFinalPicture = true, resultShowTimeMillis = 2000)

        // The condition is true when the seat's user id is in the ready set and the seat is 0..3.
        // For example, seat 2 with a ready user gives true, and seat 6 always gives false.
        binding.micAvatar.mBinding.micAvatar.setGone(helper.readyUserIds.contains(item?.user?.id) && pos in 0..3)

        // For seats outside 0..3 the invite text is left as it was, because updateRootVisibility
        // passes true to setGone for the root of those seats.
        if (pos in 0..3) {
            binding.confirmText.setGone(item?.user == null && !helper.isReady)
        }

        updateRootVisibility(helper, item)
    }

    override fun convert(helper: BalootMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?, payloads: List<Any>) {
        // Copied first so that the MIC_GAME branch below reads the current emojiEnabled.
        helper.isReady = emojiEnabled
        val binding = helper.binding
        val micAvatar = binding.micAvatar
        micAvatar.setMicNameText(item?.user?.nickname, item?.user?.headCustomized)
        payloads.forEach {
            val pos = item?.micSeatPosition ?: -1
            when (it) {
                // Unlike the full bind, the seat range is part of the condition here, so seats
                // outside 0..3 always get false.
                MicDiff.MIC_GAME -> binding.confirmText.setGone(item?.user == null && pos in 0..3 && !helper.isReady)
                MicDiff.AVATAR -> micAvatar.setMicInfoForAvatar(item?.user?.avatar)
                MicDiff.HEAD -> micAvatar.updateSvga(item?.user?.head, item?.user?.headResourceType)
                MicDiff.STATUS -> micAvatar.setMicInfoForStatusBan(item?.status)
                MicDiff.LOCK -> micAvatar.setMicInfoForLock(item?.lock)
                MicDiff.BALOOT_READY -> {
                    binding.micAvatar.mBinding.micAvatar.setGone(helper.readyUserIds.contains(item?.user?.id) && pos in 0..3)
                }
                is UserSendEmojiAttachment.UserSendEmoji ->
                    binding.emojiGameView.playEmoji(it.emojiGame, showOnlyFinalPicture = false, 2000)
            }
        }
        // Root visibility is applied again after every partial bind, whatever payloads arrived.
        updateRootVisibility(helper, item)
    }

    /**
     * Example: position 2 with firstBind true calls setGone(false), and position 2 with firstBind
     * false calls setGone(true). Positions -1 or 4 always call setGone(true).
     */
    fun updateRootVisibility(helper: BalootMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?) {
        val pos = item?.micSeatPosition ?: -1
        if (pos in 0..3) {
            helper.binding.root.setGone(!firstBind)
        } else {
            helper.binding.root.setGone(true)
        }
    }
}
