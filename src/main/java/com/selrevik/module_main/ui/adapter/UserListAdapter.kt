/*
 * Renders rows of a follow-style user list, and mode changes both the look and the action button.
 * Mode 2 turns off the new-relation highlight, and mode 1 shows a send-message button in place of
 * the follow button. Every click action goes through activityRef, which the host activity must
 * set; until then, taps on the badge and button do nothing. Follow changes are not made here but
 * passed to the activity's viewModel.toggleFollow, so the list shows new follow state only after
 * the adapter is rebound.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.AvatarItemBinding
import app.model.FollowUserListBean
import com.alibaba.android.arouter.launcher.ARouter as Router
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.utils.addImAccountPrefix as toChatAccount
import com.example.common.view.videoPhotoView.setClickListener
import com.selrevik.module_main.ui.activity.UserListActivity
import java.util.Locale

class UserListAdapter(val mode: Int) :
    BaseBindingAdapter<FollowUserListBean.FollowUserBean, AvatarItemBinding>() {

    /**
     * This must be set before rows are tapped; a null value makes the badge and action-button
     * handlers do nothing.
     */
    var activityRef: UserListActivity.ActivityRef? = null

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): AvatarItemBinding {
        return AvatarItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ViewBindingHolder<AvatarItemBinding>,
        item: FollowUserListBean.FollowUserBean
    ) {
        // 配置头像
        holder.binding. ivAvatar.loadCircleCropImage(
            item.avatar
        )

        item.apply {
            val userName = nickname
            holder.binding.tvAvatarName.apply {
                text = userName
                setGradientTextColor(this, vipLevel,R.color.color_FFFFFF)
            }

            // The userId is put into the text_id_format resource using Locale.CHINA, so the number
            // format does not depend on the device locale.
            holder.binding.tvAvatarDesc.text =
                String.format(Locale.CHINA, getStringRes(R.string.text_id_format), userId)
            // This is true only when newRelation is exactly "YES" and mode is not 2. It sets both
            // the online view's setGone flag and root.isSelected, so the row background can react
            // through a selector.
            val isNew = newRelation == "YES" && mode != 2
            holder.binding.vAvatarOnLine.setGone(isNew)
            holder.binding.root.isSelected = isNew

            // The item's selected flag, not a presence field, decides whether the badge and border
            // are shown.
            val online = selected
            val onlineStatus = holder.binding.ivAvatarBorder
            val badgeImage = holder.binding.ivAvatarTip

            if (online) {
                badgeImage.visibility = View.VISIBLE
                onlineStatus.visibility = View.VISIBLE
                onlineStatus.loadResourceImageNullable(R.mipmap.lantaren_list_online_member_icon)

                // A badge tap passes localAlias as the room ID, with an empty string as the third
                // argument; a null alias does nothing.
                badgeImage.setClickListener {
                    activityRef?.apply {
                        item.localAlias?.let { roomID ->
                            EnterLantaRenUtils.checkLantaRenState(
                                activity.supportFragmentManager, roomID, ""
                            )
                        }
                    }
                }
            } else {
                badgeImage.visibility = View.GONE
                onlineStatus.visibility = View.GONE
                // 隐藏时清除点击监听
                badgeImage.setOnClickListener(null)
            }


            // The divider is hidden only on the last row, which also covers a single-row list. For
            // example, with 3 items, rows 0 and 1 show it and row 2 hides it.
            val curPosition = holder.absoluteAdapterPosition
            val lastPosition = data.size - 1
            when {
                curPosition == 0 && holder.absoluteAdapterPosition == lastPosition -> {
                    holder.binding.vLine.visibility = View.GONE
                }

                holder.absoluteAdapterPosition == lastPosition -> {
                    holder.binding.vLine.visibility = View.GONE
                }

                holder.absoluteAdapterPosition == 0 -> {
                    holder.binding.vLine.visibility = View.VISIBLE
                }

                else -> {
                    holder.binding.vLine.visibility = View.VISIBLE
                }
            }

            with(holder.binding.ivAvatarVip) {
                // Mode 1 wins over follow state, so in that mode the button is always
                // send-message, whatever isUnFollow says.
                if (mode == 1) {
                    setImageResource(R.drawable.ic_mine_user_list_send_msg)
                    setClickListener {
                        activityRef?.apply {
                            // toChatAccount can return null, and then no chat screen opens.
                            item.userId?.let { userId ->
                                userId.toChatAccount()?.let { account ->
                                    Router.getInstance()
                                        .build("/module_chat/activity/chatp2p")
                                        .withString(
                                            "chat_account", account
                                        )
                                        .withBoolean("isNewFriend", false)
                                        .navigation()
                                }
                            }
                        }
                    }
                } else if (item.isUnFollow) {
                    setImageResource(R.drawable.ic_mine_user_list_follow)
                    setClickListener {
                        activityRef?.apply {
                            // Both follow branches call the same toggleFollow, so the viewModel
                            // must work out the direction from the item.
                            activity.viewModel.toggleFollow(item)
                        }
                    }
                } else if (item.isFollow or item.isMutualFollow) {
                    setImageResource(R.mipmap.ic_user_list_unfollow)
                    setClickListener {
                        activityRef?.apply {
                            activity.viewModel.toggleFollow(item)
                        }
                    }
                } else {
                    // Resource 0 clears the image, and removing the listener stops a recycled row
                    // from keeping the previous item's action.
                    setImageResource(0)
                    setOnClickListener(null)
                }
            }
        }
    }
}
