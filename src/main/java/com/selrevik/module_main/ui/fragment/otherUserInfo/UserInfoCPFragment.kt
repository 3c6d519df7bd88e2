/*
 * Shows the couple relation of the user whose profile is open. The layout is bound by hand, then
 * the activity-scoped UserInfoViewModel's cpState is observed and drawn into two avatars, an
 * animation, a background image and a status text. The fragment listens on EventBus from initViews
 * until onDestroy. When a relation change involves the shown user and would flip the current
 * status, it asks the view model to reload cpState, which the observer then redraws.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import melmerex.MessageMapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.ui.binding.AvatarItemBinding
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.event.eventData.CpRelationChangeEvent
import com.example.common.utils.loadImageWithPlaceholder
import com.example.common.widget.AvatarView
import com.example.common.widget.GradientTextView
import com.example.common.widget.SVGAImageView2
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.fragment.mall.MallItemClickListener
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.ThreadMode

class UserInfoCPFragment : BaseFragment<ViewBinding>() {

    /**
     * The view model is shared with the hosting activity, so userId and cpState come from what the
     * activity set.
     */
    val viewModel: UserInfoViewModel by activityViewModels()

    // 绑定 CP 布局中的各个视图，缺少必需视图时抛出异常
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // The root view must be a ConstraintLayout for the cast in the return below.
        val view = inflater.inflate(R.layout.module_main_fragment_other_user_cp, null, false)
        // missingId is advanced before each lookup, so the exception names the first absent view;
        // a layout without myAvatar fails with the resource name of R.id.myAvatar.
        var missingId = R.id.img_other_user_info_cp_bg
        val cpBgImage = ViewBindings.findChildViewById(view, R.id.img_other_user_info_cp_bg) as ImageView?
        if (cpBgImage != null) {
            missingId = R.id.iv_other_user_info_cp_rule
            val cpRuleImage = ViewBindings.findChildViewById(view, R.id.iv_other_user_info_cp_rule) as ImageView?
            if (cpRuleImage != null) {
                missingId = R.id.myAvatar
                val myAvatar = ViewBindings.findChildViewById(view, R.id.myAvatar) as AvatarView?
                if (myAvatar != null) {
                    missingId = R.id.otherAvatar
                    val otherAvatar = ViewBindings.findChildViewById(view, R.id.otherAvatar) as AvatarView?
                    if (otherAvatar != null) {
                        missingId = R.id.svga_other_user_info_cp_anim
                        val cpAnim = ViewBindings.findChildViewById(view, R.id.svga_other_user_info_cp_anim) as SVGAImageView2?
                        if (cpAnim != null) {
                            missingId = R.id.tv_other_user_info_level
                            val levelText = ViewBindings.findChildViewById(view, R.id.tv_other_user_info_level) as GradientTextView?
                            if (levelText != null) {
                                missingId = R.id.tv_other_user_info_tip
                                // The tip text must exist, but it is not passed to the binding.
                                if (ViewBindings.findChildViewById(view, R.id.tv_other_user_info_tip) as TextView? != null) {
                                    return AvatarItemBinding(
                                        view as ConstraintLayout, cpBgImage, cpRuleImage, myAvatar,
                                        otherAvatar, cpAnim, levelText
                                    )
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

    override fun initViews() {
        // This is paired with the unregister in onDestroy, so events are received only between the
        // two calls.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        // The fragment is the observer's lifecycle owner, and null states are ignored.
        viewModel.cpState.observe(this) {
            // Both avatars and both images are reset first, so a null URL in the new state does
            // not leave the previous state's content on screen.
            it?.let {
                (binding as AvatarItemBinding).avatarOne.updateContent()
                (binding as AvatarItemBinding).avatarTwo.updateContent()
                (binding as AvatarItemBinding).svgaImage.setImageDrawable(null)
                (binding as AvatarItemBinding).imageOne.setImageDrawable(null)
                (binding as AvatarItemBinding).avatarOne.updateContent(
                    avatarUrl = it.userAvatar,
                    frameUrl = it.headWearUrl,
                    headCustomized = it.headWearUrlCustomized,
                    nick = it.userNickname
                )

                // With a null URL the animation stays cleared from the reset above.
                it.cpSvgaUrl?.let { url ->
                    (binding as AvatarItemBinding).svgaImage.loadUrl(url)
                }
                // The same drawable is the placeholder and the error image, so a failed load still
                // shows the default background.
                it.cpBgImage?.let { url ->
                    (binding as AvatarItemBinding).imageOne.loadImageWithPlaceholder(
                        url = url,
                        errorRes = R.drawable.bg_user_cp_bg,
                        placeholderRes = R.drawable.bg_user_cp_bg
                    )
                }

                // Only the exact value "YES" counts as paired; "NO", null or any other value shows
                // the waiting text and the default avatar. When paired, cpDays is formatted into
                // text_fall_in_love, and the result is passed to concatThreeStrings with a space
                // on each side.
                if (it.cpStatus == "YES") {
                    (binding as AvatarItemBinding).gradientText.text =
                        MessageMapper.concatThreeStrings(
                            " ", String.format(
                                getString(R.string.text_fall_in_love),
                                it.cpDays
                            ), " "
                        )
                    (binding as AvatarItemBinding).avatarTwo.updateContent(
                        avatarUrl = it.cpUserAvatar,
                        frameUrl = it.cpHeadWearUrl,
                        headCustomized = it.cpHeadWearUrlCustomized,
                        nick = it.cpUserNickname
                    )
                } else {
                    (binding as AvatarItemBinding).gradientText.text =
                        MessageMapper.concatThreeStrings(
                            " ", getString(R.string.text_waiting_for_love), " "
                        )
                    (binding as AvatarItemBinding).avatarTwo.setAvatarRes(
                        R.mipmap.icon_user_info_cp_default_avatar)
                }
            }
        }
    }

    /**
     * The second avatar and the first image get CpDetailClickListener with 0 and 1, and the second
     * image gets MallItemClickListener with 1.
     */
    override fun initListeners() {
        (binding as AvatarItemBinding).avatarTwo.setOnClickListener(CpDetailClickListener(this, 0))
        (binding as AvatarItemBinding).imageTwo.setOnClickListener(MallItemClickListener(1))
        (binding as AvatarItemBinding).imageOne.setOnClickListener(CpDetailClickListener(this, 1))
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //当有情侣关系变化时
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: CpRelationChangeEvent) {
        //判断变化是否涉及当前展示的用户
        viewModel.userId.value?.let {
            // This runs on the main thread and does nothing unless a userId is set and the event's
            // userIds contain it.
            if (event.userIds.contains(it)) {
                // A reload happens only when the shown status would change, such as "YES" with
                // isBecomeCp false. "NO" with isBecomeCp false, or a null status, triggers
                // nothing.
                viewModel.cpState.value?.cpStatus?.let { status ->
                    if ((status.equals("NO") && event.isBecomeCp) || (status.equals("YES") && !event.isBecomeCp)) {
                        viewModel.getCPpStateInfo()
                    }
                }

            }
        }
    }
}
