/*
 * Shows a centered dialog with the rewards from an activity level-up message. bindData reads the
 * message attachment from the fragment arguments and fills a RecyclerView with the rewarded users.
 * It also shows the owner's avatar, nickname and reward picture, and wires leftIcon to close the
 * dialog. getViewBinding inflates the layout and builds the RoomMessageBinding that bindData
 * reaches through binding. It checks the required children one at a time and throws, naming the
 * first one that is absent.
 */
package com.lantaren.ui.dialog

import android.view.View
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.RoundedDividerItemDecoration
import app.lantaren.binding.RoomMessageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadImage
import com.example.common.view.videoPhotoView.clickThrottle
import com.example.common.widget.GradientMarqueeTextView
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment
import com.lantaren.ui.adapter.LantaRenActRewardAdapter
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import androidx.viewbinding.ViewBindings

class LantaRenActivityRewardsDialog : BaseDialogFragment<RoomMessageBinding>() {
    companion object

    /**
     * A single adapter per dialog instance; bindData gives it the reward list through setNewData.
     */
    private val adapter = LantaRenActRewardAdapter()

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindData() {
        // A safe cast: a missing "key_data" entry, or one of another type, yields null, so every
        // msg?. chain below gives null instead of throwing.
        val msg = arguments?.getSerializable("key_data") as? LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg
        // A vertical list by default, built with the host activity as context; the adapter and the
        // divider decoration are attached before any rows arrive.
        binding.listView.layoutManager = LinearLayoutManager(activity)
        binding.listView.adapter = adapter
        // 添加分割线
        binding.listView.addItemDecoration(
            RoundedDividerItemDecoration(
                Color.parseColor("#00000000"),
                dividerInset = DisplayUtils.dpToPx(requireContext(), 8f),
                dividerHeight = DisplayUtils.dpToPx(requireContext(), 1f),
                dividerColor = Color.parseColor("#EDC276"),
                radius = DisplayUtils.dpToPx(requireContext(), 0f)
            )
        )
        // The list is passed as is, and it is null when msg or its list is null.
        adapter.setNewData(msg?.rewardUserVOList)
        // Every value except region comes from msg.owner, so a missing owner gives a bean whose
        // other fields are all null.
        binding.avatar.setAvatar(
            LantaRenBaseMsgAvatar.AvatarBean(
                avatarUrl = msg?.owner?.avatar,
                frameUrl = msg?.owner?.head,
                frameType = msg?.owner?.headResourceType,
                region = "",
                headCustomized = msg?.owner?.headCustomzied,
                nick = msg?.owner?.nickname
            )
        )
        binding.nameText.text = msg?.owner?.nickname
        // Loads the owner's rewardPic into rightIcon; the value is null when there is no owner.
        binding.rightIcon.loadImage(msg?.owner?.rewardPic)
        // This is the only dismissal wired in this method, and clickThrottle wraps the tap
        // handler.
        binding.leftIcon.clickThrottle {
            dismiss()
        }
        // Passes the owner's vipLevel and R.color.color_voice_white to ViewUtils, after the
        // nickname has been set on nameText.
        ViewUtils.setGradientTextColor(binding.nameText, msg?.owner?.vipLevel, R.color.color_voice_white)
    }

    /**
     * Builds the binding by hand. missingId is moved to the next ID just before each lookup, so
     * when a lookup returns null it still holds that child's ID. Example: if bg and bottomCl exist
     * but img_dialog_act_rewards_dismiss does not, the chain stops there and the exception names
     * that ID.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): RoomMessageBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_activity_rewards, group, false)
        // The ID of the child being looked up, reported if it is missing
        var missingId = R.id.bg
        val background = ViewBindings.findChildViewById<View>(view, R.id.bg)
        if (background != null) {
            missingId = R.id.bottomCl
            // bottomCl is only checked for presence and is not passed to the binding.
            if ((ViewBindings.findChildViewById(view, R.id.bottomCl) as ConstraintLayout?) != null) {
                missingId = R.id.img_dialog_act_rewards_dismiss
                val dismissImage = ViewBindings.findChildViewById(view, R.id.img_dialog_act_rewards_dismiss) as ImageView?
                if (dismissImage != null) {
                    missingId = R.id.img_dialog_act_rewards_homeowner_avatar
                    val ownerAvatar =
                        ViewBindings.findChildViewById(view, R.id.img_dialog_act_rewards_homeowner_avatar) as LantaRenBaseMsgAvatar?
                    if (ownerAvatar != null) {
                        missingId = R.id.img_dialog_act_rewards_homeowner_rewards
                        val rewardImage =
                            ViewBindings.findChildViewById(view, R.id.img_dialog_act_rewards_homeowner_rewards) as ImageView?
                        if (rewardImage != null) {
                            missingId = R.id.rv_dialog_act_rewards_list
                            val rewardList = ViewBindings.findChildViewById(view, R.id.rv_dialog_act_rewards_list) as RecyclerView?
                            if (rewardList != null) {
                                missingId = R.id.titleDashLine
                                val dashLine = ViewBindings.findChildViewById<View>(view, R.id.titleDashLine)
                                if (dashLine != null) {
                                    missingId = R.id.titleLin
                                    // titleLin and the TextView after it are likewise only checked
                                    // for presence; neither is kept in the binding.
                                    if ((ViewBindings.findChildViewById(view, R.id.titleLin) as ConstraintLayout?) != null) {
                                        missingId = R.id.tv_dialog_act_rewards_homeowner
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_dialog_act_rewards_homeowner) as TextView?) != null) {
                                            missingId = R.id.tv_dialog_act_rewards_homeowner_nike
                                            val ownerName = ViewBindings.findChildViewById(view, R.id.tv_dialog_act_rewards_homeowner_nike) as GradientMarqueeTextView?
                                            if (ownerName != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                return RoomMessageBinding(
                                                    view as ConstraintLayout,
                                                    background,
                                                    dismissImage,
                                                    ownerAvatar,
                                                    rewardImage,
                                                    rewardList,
                                                    dashLine,
                                                    ownerName
                                                )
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
        // getResourceName returns the full package:type/entry name, so the message points at the
        // exact layout ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
