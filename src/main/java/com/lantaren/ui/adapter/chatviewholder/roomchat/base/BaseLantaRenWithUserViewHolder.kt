/*
 * Extends the base holder with a sender header, inflated straight into itemView in the
 * constructor. inflateBinding places the subclass content inside the header's frame instead of the
 * base layout. bind takes the user from getUser and fills the avatar, name, role icon, guild
 * badge, nameplates and chat bubble. It wires avatar and name clicks to the fragment host and
 * calls bindData last, so subclass content is bound after the header.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat.base

import androidx.viewbinding.ViewBinding
import velrera.BaseAttachment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.camerautil.ApmUtils
import app.lantaren.binding.LantaRenMsgUserBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadNinePatchImage
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.BubbleSvgaView
import com.example.common.widget.SVGAImageView2
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.utils.loadSvgaFromCache
import com.lantaren.widgets.LantaRenBaseMsgAvatar

abstract class BaseLantaRenWithUserViewHolder<BD : ViewBinding, BEAN>(
    parent: ViewGroup, viewType: Int
) : BaseLantaRenViewHolder<BD, BEAN>(
    parent, viewType
) {

    /**
     * The base layout is not used here; the content goes into userBinding.frame and is centred
     * only when added here. The header container becomes itemWidth minus 32dp, e.g. 810 - 96 = 714
     * px at a density of 3.
     */
    override fun inflateBinding(): BD {
        val inflater = LayoutInflater.from(parent.context)
        val userBinding = userBinding
        return createBinding(inflater, userBinding.frame).apply {
            val layoutParams = root.layoutParams as? FrameLayout.LayoutParams
            if (root.parent == null) {
                layoutParams?.gravity = Gravity.CENTER
                userBinding.frame.addView(root)
            }
            userBinding.svgaView.svgaLoader = svgaLoader
            val layoutParams1 = userBinding.container.layoutParams
            layoutParams1.width = itemWidth - horizontalPadding
        }
    }

    /**
     * Built during construction, so it already exists when the lazy binding first calls
     * inflateBinding.
     */
    val userBinding: LantaRenMsgUserBinding = LantaRenMsgUserBinding.inflate(
        LayoutInflater.from(itemView.context), itemView as ViewGroup, true
    )
    val horizontalPadding = ScreenUtil.dpToPx(32f)


    override fun bind(attachment: BaseAttachment<*>) {
        val data = attachment.getData()
        // user may be null; every field below is then bound with nulls or hidden, and both click
        // handlers do nothing.
        val user = getUser(data as BEAN)
        userBinding.avatar.setAvatar(
            LantaRenBaseMsgAvatar.AvatarBean(
                user?.avatar,
                user?.head,
                user?.headResourceType,
                null,
                user?.headCustomized,
                user?.nickname,
            )
        )
        userBinding.nameText.text = user?.nickname
        setGradientTextColor(
            userBinding.nameText, user?.vipLevel?.toString(), R.color.color_voice_white
        )

        val avatarImg = userBinding.avatarImage
        // Owner takes precedence over manager; any other user, or no user, hides the role icon.
        when {
            user?.isOwner() == true -> {
                avatarImg.setImageResource(R.mipmap.lantaren_role_owner)
                setGone(avatarImg, true)
            }

            user?.isManager() == true -> {
                avatarImg.setImageResource(R.mipmap.lantaren_role_manager)
                setGone(avatarImg, true)
            }

            else -> {
                setGone(avatarImg, false)
            }
        }

        // 徽章显示
        val badgeUrl = user?.guildRoleLogo
        val idText = userBinding.idText
        val badgeImage = userBinding.badgeImage
        // The badge image and guild name are shown or hidden together, depending only on whether a
        // logo URL exists.
        if (!badgeUrl.isNullOrEmpty()) {
            setGone(badgeImage, true)
            setGone(idText, true)
            loadNinePatchImage(badgeImage, badgeUrl, limitSizePx = false, false)
            idText.text = user?.guildName
        } else {
            setGone(badgeImage, false)
            setGone(idText, false)
        }

        // 点击头像
        userBinding.avatar.setOnClick {
            if (user != null) {
                val host = fragment
                if (host != null) {
                    val userId = user.id
                    if (userId != null) {
                        val parentFragmentManager = host.chatFragment.parentFragmentManager
                        val cardDialog = parentFragmentManager.findFragmentByTag("LantaRenCardDialog")
                        if (cardDialog == null || !cardDialog.isAdded) {
                            (AppRouter.navigation("/module_lantaren/dialog/userCard", "userId", userId) as DialogFragment)
                                .show(parentFragmentManager, "LantaRenCardDialog")
                        }
                    }
                }
            }
        }

        // A tap on the name is passed to the host, if one is set.
        userBinding.nameText.setOnClick {
            if (user != null) {
                fragment?.onUserClick(user)
            }
        }


        // 勋章
        val nameplateView = userBinding.medalNameplate
        // The nameplate view is visible only when at least one entry is non-blank, while
        // showNameplates still receives the lists even when they are null.
        setGone(nameplateView, user?.nameplateList?.any { it.isNotBlank() } == true)
        nameplateView.showNameplates(
            user?.nameplateList, ApmUtils.getNameplateTexts(user?.nameplateTextList), 20f
        )

        // 聊天气泡
        val bubbleUrl = resolveUrl(user?.exclusiveBubbleUrl)
        val svgaView = userBinding.svgaView
        // URLs ending in svga, in any case, go through the cached SVGA loader, and other URLs load
        // as nine-patch images. With no URL the bubble is reset: the nine-patch, url and drawable
        // are all cleared, so a recycled holder keeps no earlier bubble.
        if (!bubbleUrl.isNullOrEmpty()) {
            if (bubbleUrl.endsWith("svga", true)) {
                svgaView.svgaLoader.load(svgaView, bubbleUrl)
            } else {
                loadNinePatchImage(svgaView, bubbleUrl, limitSizePx = false, true)
            }
        } else {

            loadNinePatchImage(svgaView, null, limitSizePx = true, false)
            svgaView.setUrl(null)
            svgaView.setImageDrawable(null)
        }
        bindData(data)
    }

    abstract fun getUser(bean: BEAN?): LantaRenInfoBean.User?


    val svgaLoader = CachedSvgaLoader()

    /**
     * Every load is handed to loadSvgaFromCache.
     */
    class CachedSvgaLoader : BubbleSvgaView.SvgaLoader {
        override fun load(view: SVGAImageView2, url: String) {
            loadSvgaFromCache(view, url)
        }
    }
}
