/*
 * Binds a room-entry welcome line: the member's nickname in a colour chosen from vipLevel, a row
 * of level and VIP medals, and a tap on the name that opens that user through the hosting
 * fragment.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.RoomOnlineMemberBean as RoomUserBean
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import databinding.VoiceroomItemVoiceRoomWelcomeRoomBinding

/**
 * 进房欢迎
 */
class LantaRenWelcomeRoomViewHolder(
    parent: ViewGroup,
    viewType: Int
) : BaseLantaRenViewHolder<ViewBinding, Any?>(parent, viewType) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return VoiceroomItemVoiceRoomWelcomeRoomBinding.inflate(inflater, parent, false)
    }


    override fun bindData(data: Any?) {
        val user = data as RoomUserBean?
        val nick = user?.nick
        (binding as VoiceroomItemVoiceRoomWelcomeRoomBinding).nameText.text = nick
        ViewUtils.setGradientTextColor(
            (binding as VoiceroomItemVoiceRoomWelcomeRoomBinding).nameText,
            user?.vipLevel,R.color.color_white
        )

        // Level pictures come first and the VIP badge last. distinct keeps the first copy of each
        // URL, so a VIP URL already in levelPicList is shown once.
        val list = mutableListOf<String>().apply {
            user?.levelPicList?.let { addAll(it) }
            user?.vipLevelUrl?.let { add(it) }
        }.distinct()
        (binding as VoiceroomItemVoiceRoomWelcomeRoomBinding).medalView.showMedals(list, 20f)

        ViewClickUtils.setOnClick((binding as VoiceroomItemVoiceRoomWelcomeRoomBinding).nameText) {
            // The new user is not yet in scope inside its own initializer, so user here still
            // means the room member bean. The tap does nothing when fragment is null.
            val user =
                LantaRenInfoBean.User(
                    user?.avatar,
                    user?.head,
                    user?.userId,
                    user?.nick,
                    user?.levelPicList
                )
            fragment?.onUserClick(user)
        }


    }
}
