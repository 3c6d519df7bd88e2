/*
 * Binds game-room mic seats, each row an EmojiGameViewBinding held by a SudMicSetViewHolder. A
 * full bind wires the invite button to a RoomClickDispatcher and copies gameStartStatus into the
 * holder's isSelected. It then picks the empty and locked seat images by whether gameMic is "YES"
 * and passes the seat to micAvatar. A partial bind redraws the name, then applies each MicDiff
 * payload or received emoji.
 */
package com.lantaren.ui.adapter.micseat

import app.lantaren.click.RoomClickDispatcher
import com.chad.library.adapter.base.BaseViewHolder as abvqxjzf_2
import app.lantaren.binding.EmojiGameViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.ui.adapter.mic_holder.SudMicSetViewHolder
import com.lantaren.ui.fragment.game.sud.SudMicSeatFragment.Callback
import com.lantaren.widgets.diff.MicDiff

/**
 * The -1 layout id is not used, because onCreateDefViewHolder builds each row. Items must be
 * MicInfo or null, since both convert methods cast them.
 */
class LantaRenSudMicSeatAdapter(
    var gameStartStatus: Boolean = false
) : BaseQuickAdapter<Any?, abvqxjzf_2>(-1, null) {

    var micSeatListener: Callback? = null

    var micDiffTag: Any? = null

    /**
     * attachToParent is false because RecyclerView attaches the row itself; viewType is ignored,
     * so there is one row type.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): abvqxjzf_2 {
        val binding = EmojiGameViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SudMicSetViewHolder(binding)
    }

    override fun convert(holder: abvqxjzf_2, item: Any?) {
        val itemHolder = holder as SudMicSetViewHolder
        val info = item as LantaRenInfoBean.MicInfo?
        val binding = holder.binding
        // Rebuilt on every full bind, so the dispatcher holds the seat bound last.
        binding.confirmText.setOnClickListener(
            RoomClickDispatcher(
                this,
                info,
                3
            )
        )
        // Must come before the visibility check, which reads isSelected.
        itemHolder.isSelected = gameStartStatus
        // Null info or a null gameMic gives false, and the match is exact, so "yes" counts as a
        // non-game seat.
        val isGame = info?.gameMic.equals("YES")
        if (isGame) {
            // The invite button is only shown on an empty seat before the game starts
            ViewUtils.setGone(binding.confirmText, info?.user == null && !itemHolder.isSelected)
            binding.micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baishun_game_mic_seat
            binding.micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_mic_lock
        } else {
            ViewUtils.setGone(binding.confirmText, false)
            binding.micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baloot_mic_seat
            binding.micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_empty_mic_lock
        }
        // This runs after the empty-seat images are set. The partial path likewise calls
        // setMicInfo(info) after changing them.
        binding.micAvatar.setMicInfo(info)
        // Full binds pass no emoji and true; the emoji payload below passes the received emoji and
        // false.
        binding.emojiGameView.playEmoji(null, true, 2000)
    }

    override fun convert(
        holder: abvqxjzf_2,
        item: Any?,
        payloads: List<Any>
    ) {
        val holder = holder as SudMicSetViewHolder
        val info = item as LantaRenInfoBean.MicInfo?
        LogUtils.d("gameStartStatus", gameStartStatus, "SudMicSetViewHolder")
        // Refreshed here so that a MIC_GAME payload sees a changed gameStartStatus.
        holder.isSelected = gameStartStatus
        val binding = holder.binding
        holder.binding.micAvatar.setMicNameText(
            info?.user?.nickname,
            info?.user?.headCustomized
        )
        // One bind can carry several payloads, handled in list order. Anything that is not a
        // listed MicDiff or a UserSendEmoji is ignored.
        payloads.forEach {
            if (it == MicDiff.MIC_GAME) {
                val isGame = info?.gameMic.equals("YES")
                if (isGame) {
                    ViewUtils.setGone(
                        binding.confirmText,
                        info?.user == null && !holder.isSelected
                    )
                } else {
                    ViewUtils.setGone(binding.confirmText, false)
                }
            } else if (it == MicDiff.AVATAR) {
                binding.micAvatar.setMicInfoForAvatar(info?.user?.avatar)
            } else if (it == MicDiff.HEAD) {
                binding.micAvatar.updateSvga(info?.user?.head, info?.user?.headResourceType)
            } else if (it == MicDiff.STATUS) {
                binding.micAvatar.setMicInfoForStatusBan(info?.status)
            } else if (it == MicDiff.LOCK) {
                binding.micAvatar.setMicInfoForLock(info?.lock)
            } else if (it == MicDiff.GAME_MIC_ICON) {
                // Uses the same "YES" rule as a full bind, but setMicInfo re-runs only when the
                // seat has no user or no info; an occupied seat just gets the new ids assigned.
                val isGame = info?.gameMic.equals("YES")
                if (isGame) {
                    binding.micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baishun_game_mic_seat
                    binding.micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_mic_lock
                } else {
                    binding.micAvatar.emptyMicSeatImgId = R.mipmap.lantaren_baloot_mic_seat
                    binding.micAvatar.emptyMicSeatImgLockId = R.mipmap.lantaren_game_empty_mic_lock
                }
                if (info?.user == null) {
                    binding.micAvatar.setMicInfo(info)
                }
            } else {
                if (it is UserSendEmojiAttachment.UserSendEmoji) {
                    binding.emojiGameView.playEmoji(it.emojiGame, false, 2000)
                }
            }
        }
    }
}
