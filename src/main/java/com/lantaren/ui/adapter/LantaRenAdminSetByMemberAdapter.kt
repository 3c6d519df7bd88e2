/*
 * Lists room members who can be given admin rights, one row each. A row has a round avatar, a
 * gradient nickname, a formatted user id and a setting button. inflateBinding checks four child
 * views and wraps them in MarqueeItemBinding3. convert fills them, registers btn_setting for child
 * clicks and toggles one view from the user's manager flag. The public users property exposes the
 * same data the rows are bound from.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.MarqueeItemBinding3
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.widget.GradientMarqueeTextView
import androidx.viewbinding.ViewBindings
import app.model.RoomUserListResponse as AdminListResponse

class LantaRenAdminSetByMemberAdapter :
    BaseBindingAdapter<AdminListResponse.User, MarqueeItemBinding3>() {

    /** The rows, as the member tab's listener reads them. */
    val users: List<AdminListResponse.User>
        get() = data

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): MarqueeItemBinding3 {
        val root = inflater.inflate(
            R.layout.lantaren_item_admin_set_by_member, parent, false
        )
        // Unlike the remove button in the admin list, this button is kept in the binding, because
        // convert later changes its visibility.
        val settingButton = ViewBindings.findChildViewById(root, R.id.btn_setting) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.btn_setting
                )}"
            )
        val iconImage = ViewBindings.findChildViewById(root, R.id.iv_voice_item_admin_set_by_member_avatar) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.iv_voice_item_admin_set_by_member_avatar
                )}"
            )
        val subtitleText = ViewBindings.findChildViewById(root, R.id.tv_voice_item_admin_set_by_member_id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.tv_voice_item_admin_set_by_member_id
                )}"
            )
        val marqueeText = ViewBindings.findChildViewById(root, R.id.tv_voice_item_admin_set_by_member_nickname) as GradientMarqueeTextView? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.tv_voice_item_admin_set_by_member_nickname
            )}"
        )
        // Arguments are positional, in the order image, setting button, id text, root, nickname.
        // Reordering them without changing MarqueeItemBinding3 would bind the wrong views.
        return MarqueeItemBinding3(iconImage, settingButton, subtitleText, root as ConstraintLayout, marqueeText)
    }

    override fun convert(helper: ViewBindingHolder<MarqueeItemBinding3>, item: AdminListResponse.User) {
        helper.addOnClickListener(R.id.btn_setting)
        val binding = helper.binding
        binding.iconImage.loadCircleCropImage(item.avatar)
        binding.marqueeText.text = item.nickname
        // A null vipLevel is turned into an empty string first, so the gradient call always gets a
        // non-null level.
        binding.marqueeText.setGradientTextColor(item.vipLevel?.toString().orEmpty(), R.color.color_voice_white)
        // userId is formatted into lantaren_text_id_format, the same pattern the admin list uses
        // for its id text.
        binding.subtitleText.text = getStringRes(
            R.string.lantaren_text_id_format
        ).format(item.userId)
        // setGone is imported under the alias setVisible, so what true means depends on setGone,
        // not on the alias. item.manager == false holds only when manager is exactly false; a null
        // manager gives the same result as true.
        binding.titleText.setVisible(item.manager == false)
    }
}
