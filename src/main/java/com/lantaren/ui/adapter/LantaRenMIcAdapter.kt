/*
 * Fills a grid of mic seats from ItemVoiceRoomMicBinding rows. A full bind sets the avatar,
 * nickname, charm count or seat number, and name colour. A bind with payloads changes only the
 * parts named by MicDiff values, and plays an emoji when a UserSendEmoji arrives. When a row is
 * recycled, the emoji view's lifecycle is unregistered before the base handling runs.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ItemVoiceRoomMicBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.widgets.diff.MicDiff

/**
 * Mic seat grid. Items are LantaRenInfoBean.MicInfo and may be null.
 */
class LantaRenMIcAdapter : BaseBindingAdapter<LantaRenInfoBean.MicInfo, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        return ItemVoiceRoomMicBinding.inflate(inflater, parent, false)
    }

    /**
     * A seat with no item or no user shows its one-based number, so position 0 shows "1". A filled
     * seat shows its nickname and recvDiamondNum, with "0" when that is null.
     */
    override fun convert(holder: RecyclerViewHolder<ViewBinding>, item: LantaRenInfoBean.MicInfo?) {
        holder as ViewBindingHolder
        val data = item as LantaRenInfoBean.MicInfo?
        val binding = holder.binding as ItemVoiceRoomMicBinding
        binding.micAvatar.setMicInfo(data)

        binding.apply {
            val user = data?.user
            when (user) {
                null -> {
                    tvNickname.setText("")
                    ivCharm.setVisibility(View.INVISIBLE)
                    tvWeight.setVisibility(View.INVISIBLE)
                    charmLayout.setVisibility(View.INVISIBLE)
                    tvPosition.setVisibility(View.VISIBLE)
                    tvPosition.text = String.format("%s", holder.layoutPosition + 1)
                }


                else -> {
                    with(user) {
                        tvNickname.text = nickname
                        ivCharm.visibility = View.VISIBLE
                        tvWeight.visibility = View.VISIBLE
                        charmLayout.setVisibility(View.VISIBLE)
                        tvWeight.setText(recvDiamondNum ?: "0")
                        tvPosition.setVisibility(View.GONE)
                    }
                }

            }

            // The colour depends on vipLevel as a string. It is null for an empty seat, and
            // color_voice_white is passed alongside.
            ViewUtils.setGradientTextColor(
                tvNickname,
                data?.user?.vipLevel?.toString(),
                R.color.color_voice_white
            )

            // A full bind passes no emoji with the true flag. Payload binds pass the payload's
            // emojiGame with false.
            emojiView.playEmoji(null, true,2000)
        }
    }

    /**
     * The avatar's name text is refreshed on every payload bind. Payloads are then handled in
     * order, so several can change one row. Values that match no branch are ignored.
     */
    override fun convert(
        holder: RecyclerViewHolder<ViewBinding>,
        item: LantaRenInfoBean.MicInfo?,
        payloads: MutableList<Any>
    ) {
        holder as ViewBindingHolder
        val data = item as LantaRenInfoBean.MicInfo?
        val binding = holder.binding as ItemVoiceRoomMicBinding
        binding.micAvatar.setMicNameText(data?.user?.nickname,data?.user?.headCustomized)
        payloads.forEach { payload ->
            when (payload) {
                MicDiff.AVATAR -> {
                    binding.micAvatar.setMicInfoForAvatar(data?.user?.avatar)
                }
                MicDiff.HEAD -> {
                    binding.micAvatar.updateSvga(data?.user?.head,data?.user?.headResourceType)
                }

                MicDiff.NICKNAME -> {
                    binding.tvNickname.setText(data?.user?.nickname)
                    ViewUtils.setGradientTextColor(
                        binding.tvNickname,
                        data?.user?.vipLevel?.toString(),
                        R.color.color_voice_white
                    )

                }

                MicDiff.STATUS -> {
                    binding.micAvatar.setMicInfoForStatusBan(data?.status)
                }
                MicDiff.LOCK -> {
                    binding.micAvatar.setMicInfoForLock(data?.lock)
                }

                MicDiff.CHARM -> {
                    // This branch reads the seat from the adapter's current data at
                    // layoutPosition, not from item. An out-of-range position gives null and shows
                    // "0".
                    val list = this.data as List<LantaRenInfoBean.MicInfo>
                    val newData = list.getOrNull(holder.layoutPosition)
                    binding.tvWeight.setText(newData?.user?.recvDiamondNum ?: "0")
                }
                is UserSendEmojiAttachment.UserSendEmoji -> {
                    // The emoji plays with the same 2000 value as the full bind.
                    binding.emojiView.playEmoji(payload.emojiGame, false, 2000)
                }

            }
        }
    }


    /**
     * The emoji view is released before the holder goes back to the base adapter.
     */
    override fun onViewRecycled(holder: RecyclerViewHolder<ViewBinding>) {
        holder as ViewBindingHolder
        (holder.binding as ItemVoiceRoomMicBinding).emojiView.unregisterLifecycle()
        super.onViewRecycled(holder)
    }

}
