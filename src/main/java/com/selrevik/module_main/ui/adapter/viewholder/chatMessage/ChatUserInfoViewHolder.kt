/*
 * Renders a user-card message from a UserInfoAttachment: avatar, nickname, intro, age and gender,
 * VIP mark, level badge, and an "in room" strip for users found in followList. The owner supplies
 * followList and two callbacks. onUserIdResolved reports the card's user id, and onFollowUserClick
 * receives the room id when the strip is tapped. Tapping the card opens the other-user profile
 * through ARouter. The card spans the full screen width, with guidelines and padding zeroed.
 * initContentView must assign userInfoBinding before bind runs.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import talnebex.ChatMessageBinding
import talnebex.ChatUserInfoBinding
import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadBadgeImage
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.view.videoPhotoView.onSingleClick
import com.example.common.widget.GenderAgeView
import com.example.module_net.response.FollowBase
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.UserInfoAttachment
import androidx.viewbinding.ViewBindings
import app.model2.OtherUserResponse
import com.example.module_net.response.UserBean
import com.selrevik.module_main.ui.attachments.base.AttachmentData

class ChatUserInfoViewHolder(
    parent: ChatMessageBinding,
    viewType: Int
) : ChatMessageBaseViewHolder(parent, viewType) {

    lateinit var userInfoBinding: ChatUserInfoBinding
    /**
     * This flag is never reset, so a holder calls onUserIdResolved at most once, even when it is
     * rebound to another card.
     */
    private var userIdResolved = false
    /**
     * Matched against the card's user id. When the list is null or has no match, the room strip is
     * hidden.
     */
    var followList: List<FollowBase>? = null
    var onFollowUserClick: ((String) -> Unit)? = null
    var onUserIdResolved: ((String) -> Unit)? = null

    override fun bind(message: ChatMessageBean, nextData: ChatMessageBean?) {
        super.bind(message, nextData)
        // Zeroing both guidelines and setting the content width to the screen width lets the card
        // span the whole row instead of sitting in a bubble.
        baseViewBinding.marginStart.setGuidelineBegin(0)
        baseViewBinding.marginEnd.setGuidelineEnd(0)
        val params = (userInfoBinding.contentLayout as ConstraintLayout).layoutParams
        params.width = ScreenUtil.getScreenWidth()
        (userInfoBinding.contentLayout as ConstraintLayout).layoutParams = params

        // Throws if the message's attachment is not a UserInfoAttachment.
        val attachment = message.message.message.attachment as UserInfoAttachment
        val userInfo = attachment.attachmentData.otherUserInfo
        // Without user details, the card is cleared and nothing below runs, including the profile
        // click.
        val userDetail = userInfo?.user ?: run {
            loadCircleImageWithDefault(userInfoBinding.avatar as ImageView, null)
            userInfoBinding.nickname.text = null
            userInfoBinding.intro.text = null
            (userInfoBinding.userAge as GenderAgeView).visibility = View.GONE
            (userInfoBinding.imgMineVip as ImageView).visibility = View.GONE
            loadBadgeImage(userInfoBinding.levelBadge, null)
            (userInfoBinding.clInRoom as ConstraintLayout).visibility = View.GONE
            (userInfoBinding.clInRoom as ConstraintLayout).setOnClickListener(null)
            baseViewBinding.root.setOnClickListener(null)
            return
        }
        val userId = userDetail.id
        // With a null id, the room strip is left as it is, and the card gets no profile click (see
        // the return below).
        if (userId != null) {
            if (!userIdResolved) {
                userIdResolved = true
                onUserIdResolved?.invoke(userId)
            }
            // Uses the first follow entry with the same userId.
            val followUser = followList?.firstOrNull { it.userId == userId }
            if (followUser != null) {
                (userInfoBinding.clInRoom as ConstraintLayout).visibility = View.VISIBLE
                loadResourceImageNullable(userInfoBinding.iconLevel as ImageView, R.mipmap.lantaren_list_online_member_icon)
                (userInfoBinding.clInRoom as ConstraintLayout).onSingleClick {
                    // A followed user with a null roomId makes the tap do nothing.
                    followUser.roomId?.let { onFollowUserClick?.invoke(it) }
                }
            } else {
                (userInfoBinding.clInRoom as ConstraintLayout).visibility = View.GONE
                (userInfoBinding.clInRoom as ConstraintLayout).setOnClickListener(null)
            }
        }
        loadCircleImageWithDefault(userInfoBinding.avatar as ImageView, userDetail.avatar)
        userInfoBinding.nickname.text = userDetail.nickname
        // Only an empty intro gets the placeholder text. A null intro fails this check and leaves
        // the field empty.
        val introText = if (userDetail.intro?.isEmpty() == true) {
            root.context.getText(R.string.text_im_no_edit_info)
        } else {
            userDetail.intro
        }
        userInfoBinding.intro.text = introText
        val userAge = userInfoBinding.userAge as GenderAgeView
        // When isStatusTwo is true, the age view is hidden and its age and gender are not updated.
        if (userDetail.isStatusTwo) {
            userAge.visibility = View.GONE
        } else {
            userAge.visibility = View.VISIBLE
            userAge.setAge(userDetail.age)
            userAge.setGender(userDetail.gender)
        }
        (userInfoBinding.imgMineVip as ImageView).visibility =
            if (userDetail.vipLevel <= 0) View.GONE else View.VISIBLE
        // Male users show the wealth badge, and everyone else shows the charm badge. A null URL is
        // passed on to loadBadgeImage unchanged.
        val levelIcon = if (userDetail.isMale) {
            userDetail.wealthLevelPicUrl
        } else {
            userDetail.charmLevelPicUrl
        }
        loadBadgeImage(userInfoBinding.levelBadge, levelIcon)
        // Without an id the card gets no profile click listener.
        val id = userDetail.id ?: return
        baseViewBinding.root.onSingleClick {
            // The profile page receives the user id under the key "userId".
            ARouter.getInstance().build("/module_main/activity/otherUserIfo")
                .withString("userId", id)
                .navigation()
        }
    }

    /**
     * Removes the base holder's padding so the full-width content is not inset.
     */
    override fun applyPadding() {
        baseViewBinding.contentRoot.setPadding(0, 0, 0, 0)
    }

    /**
     * Checks the required children in a fixed order. missingId names the first child that is
     * absent in the exception. ll_label and module_mainTextview must exist but are not kept. The
     * root layout fills two positions in the binding, which is why bind sizes contentLayout as a
     * ConstraintLayout.
     */
    override fun initContentView() {
        val inflater = LayoutInflater.from(root.context)
        baseViewBinding.messageContainer.run {
            val view = inflater.inflate(
                R.layout.chat_message_user_info_holder,
                this,
                false
            )
            addView(view)
            // Id of the first child view that is missing from the layout
            var missingId = R.id.clInRoom
            val clInRoom = ViewBindings.findChildViewById(view, R.id.clInRoom) as ConstraintLayout?
            if (clInRoom != null) {
                val rootLayout = view as ConstraintLayout
                missingId = R.id.icon_level
                val iconLevel = ViewBindings.findChildViewById(view, R.id.icon_level) as ImageView?
                if (iconLevel != null) {
                    missingId = R.id.imgMineVip
                    val imgMineVip = ViewBindings.findChildViewById(view, R.id.imgMineVip) as ImageView?
                    if (imgMineVip != null) {
                        missingId = R.id.iv_user_avatar
                        val userAvatar = ViewBindings.findChildViewById(view, R.id.iv_user_avatar) as ImageView?
                        if (userAvatar != null) {
                            missingId = R.id.ll_label
                            if ((ViewBindings.findChildViewById(view, R.id.ll_label) as ConstraintLayout?) != null) {
                                missingId = R.id.module_mainTextview
                                if ((ViewBindings.findChildViewById(view, R.id.module_mainTextview) as TextView?) != null) {
                                    missingId = R.id.tv_intro
                                    val tvIntro = ViewBindings.findChildViewById(view, R.id.tv_intro) as TextView?
                                    if (tvIntro != null) {
                                        missingId = R.id.tv_user_nickname
                                        val tvUserNickname = ViewBindings.findChildViewById(view, R.id.tv_user_nickname) as TextView?
                                        if (tvUserNickname != null) {
                                            missingId = R.id.user_info_age
                                            val userInfoAge = ViewBindings.findChildViewById(view, R.id.user_info_age) as GenderAgeView?
                                            if (userInfoAge != null) {
                                                missingId = R.id.wcvRoom
                                                val wcvRoom = ViewBindings.findChildViewById(view, R.id.wcvRoom) as ImageView?
                                                if (wcvRoom != null) {
                                                    userInfoBinding = ChatUserInfoBinding(
                                                        rootLayout, clInRoom, rootLayout, iconLevel,
                                                        imgMineVip, userAvatar, tvIntro, tvUserNickname, userInfoAge, wcvRoom
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}

/** The card's user, as the sender put it in the attachment's data. */
private val AttachmentData<OtherUserResponse>.otherUserInfo: OtherUserResponse?
    get() = data

// UserBean keeps its fields behind getters; the card reads them by these names.
private val UserBean.id: String? get() = getId()
private val UserBean.avatar: String? get() = getAvatar()
private val UserBean.nickname: String? get() = getNickname()
private val UserBean.intro: String? get() = getIntro()
/**
 * bind hides the age view when this is true.
 */
private val UserBean.isStatusTwo: Boolean get() = isStatusTwo()
private val UserBean.gender: String? get() = getGender()
private val UserBean.vipLevel: Int get() = getVipLevel()
/**
 * bind uses this to choose between the wealth badge and the charm badge.
 */
private val UserBean.isMale: Boolean get() = isMale()
private val UserBean.wealthLevelPicUrl: String? get() = getWealthLevelPicUrl()
private val UserBean.charmLevelPicUrl: String? get() = getCharmLevelPicUrl()
