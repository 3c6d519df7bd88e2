/*
 * Binds mic seat items of a BaseQuickAdapter list for a BaiShun game room. onCreateDefViewHolder
 * inflates the seat layout and builds an EmojiGameMicBinding by hand. The full convert sets up
 * every part of a seat, while the payload convert changes only the parts named by MicDiff payloads
 * or plays a sent emoji. emojiEnabled is copied into each holder's isSelected flag on partial
 * binds, and that flag then decides whether an empty game seat's invite text is hidden.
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
import com.lantaren.ui.adapter.mic_holder.BaiShunMicSeatViewHolder
import com.lantaren.ui.fragment.game.baishun.BaiShunMicSeatFragment.BaiShunMicSeatCallback
import com.lantaren.widgets.LantaRenBaseMicAvatar
import com.lantaren.widgets.diff.MicDiff
import com.lantaren.widgets.emojigame.SendEmojiGameView
import app.lantaren.binding.EmojiGameMicBinding
import androidx.viewbinding.ViewBindings

/**
 * The base adapter is given -1 as its layout id, so seat views come only from
 * onCreateDefViewHolder. emojiEnabled is read only by the payload convert.
 */
class LantaRenBaiShunMicSeatAdapter(
    var emojiEnabled: Boolean = false
) : BaseQuickAdapter<LantaRenInfoBean.MicInfo?, BaiShunMicSeatViewHolder>(-1) {

    var micSeatListener: BaiShunMicSeatCallback? = null

    /**
     * Looks up the three child views in a fixed order and moves missingId ahead before each
     * lookup, so the thrown message names the first view not found. For example, if iv_user_emoji
     * is present but tv_game_invite is not, the message names tv_game_invite.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaiShunMicSeatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lantaren_item_baishun_mic_seat, parent, false)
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
                    // The inflated root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException rather than the NullPointerException below.
                    val binding = EmojiGameMicBinding(view as ConstraintLayout, emojiGameView, confirmText, micAvatar)
                    return BaiShunMicSeatViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(helper: BaiShunMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?) {
        val binding = helper.binding
        // A new RoomClickDispatcher is attached on every full bind, with this adapter, the item
        // (possibly null) and the constant 1, so a click carries the item last bound to this
        // holder.
        binding.confirmText.setOnClickListener(RoomClickDispatcher(this, item, 1))

        // Only the exact string YES marks a game seat. A null item, a null gameMic or any other
        // value takes the else branch.
        val isBaiShunMic = item?.gameMic == "YES"
        val confirmText = binding.confirmText
        val micAvatar = binding.micAvatar
        if (isBaiShunMic) {
            // The condition is true only for an empty game seat while isSelected is false.
            // isSelected holds whatever the last payload bind copied from emojiEnabled.
            confirmText.setGone(item?.user == null && !helper.isSelected)
            micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baishun_game_mic_seat
            micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_mic_lock
        } else {
            confirmText.setGone(false)
            micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baloot_mic_seat
            micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_empty_mic_lock
        }
        // The empty-seat image ids for this seat type are assigned above, so they are already in
        // place when setMicInfo runs.
        micAvatar.setMicInfo(item)
        // Resets the emoji view on each full bind: no data, final picture only, with a 2000 ms
        // result time.
        binding.emojiGameView.playEmoji(data = null, showOnlyFinalPicture = true, resultShowTimeMillis = 2000)
    }

    /**
     * Handles partial updates. The nickname and customized-head text are refreshed on every call
     * whatever the payloads are. Each payload is then applied in list order, and payloads that
     * match no branch are ignored.
     */
    override fun convert(helper: BaiShunMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?, payloads: List<Any>) {
        // Copied before the loop so that the MIC_GAME branch reads the current emojiEnabled.
        helper.isSelected = emojiEnabled
        val binding = helper.binding
        val micAvatar = binding.micAvatar
        micAvatar.setMicNameText(item?.user?.nickname, item?.user?.headCustomized)
        payloads.forEach {
            when (it) {
                MicDiff.MIC_GAME -> {
                    val isBaiShunMic = item?.gameMic == "YES"
                    binding.confirmText.setGone(if (isBaiShunMic) 
                        (item?.user == null && !helper.isSelected) else false
                    )
                }
                MicDiff.AVATAR -> micAvatar.setMicInfoForAvatar(item?.user?.avatar)
                MicDiff.HEAD -> micAvatar.updateSvga(item?.user?.head, item?.user?.headResourceType)
                MicDiff.STATUS -> micAvatar.setMicInfoForStatusBan(item?.status)
                MicDiff.LOCK -> micAvatar.setMicInfoForLock(item?.lock)
                MicDiff.GAME_MIC_ICON -> {
                    // Makes the same image choice as the full bind, so a seat that changes type
                    // gets the matching empty and locked images.
                    if (item?.gameMic == "YES") {
                        micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baishun_game_mic_seat
                        micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_mic_lock
                    } else {
                        micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baloot_mic_seat
                        micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_empty_mic_lock
                    }
                    // Only an empty seat has micInfo reapplied. An occupied seat keeps its data.
                    if (item?.user == null) {
                        micAvatar.setMicInfo(item)
                    }
                }
                is UserSendEmojiAttachment.UserSendEmoji ->
                    binding.emojiGameView.playEmoji(it.emojiGame, showOnlyFinalPicture = false, 2000)
            }
        }
    }
}
