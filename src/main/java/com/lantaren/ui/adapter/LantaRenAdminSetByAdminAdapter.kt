/*
 * Renders the current room administrators, one row each. A row has a round avatar, a gradient
 * nickname, a formatted user id, the time the user was made admin and a remove button.
 * inflateBinding checks five child views but keeps only four in MarqueeCardBinding2. The remove
 * button is needed only by id, because convert registers it for child clicks through
 * helper.addOnClickListener. The list's owner then handles those clicks by view id.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.MarqueeCardBinding2
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.widget.GradientMarqueeTextView
import androidx.viewbinding.ViewBindings
import app.model.RoomUserListResponse as AdminListResponse

class LantaRenAdminSetByAdminAdapter :
    BaseBindingAdapter<AdminListResponse.User, MarqueeCardBinding2>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): MarqueeCardBinding2 {
        val root = inflater.inflate(
            R.layout.lantaren_item_admin_set_by_admin, parent, false
        )
        // The remove button is looked up only so that inflation fails when it is missing. Its
        // reference is not kept, because convert wires it by id alone.
        ViewBindings.findChildViewById(root, R.id.btn_remove) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.btn_remove
                )}"
            )
        val iconImage = ViewBindings.findChildViewById(root, R.id.iv_voice_item_admin_set_by_admin_avatar) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.iv_voice_item_admin_set_by_admin_avatar
                )}"
            )
        val titleText = ViewBindings.findChildViewById(root, R.id.tv_set_time) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.tv_set_time
                )}"
            )
        val subtitleText = ViewBindings.findChildViewById(root, R.id.tv_voice_item_admin_set_by_admin_id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.tv_voice_item_admin_set_by_admin_id
                )}"
            )
        val marqueeText = ViewBindings.findChildViewById(root, R.id.tv_voice_item_admin_set_by_admin_nickname) as GradientMarqueeTextView? ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(
                R.id.tv_voice_item_admin_set_by_admin_nickname
            )}"
        )
        // The constructor is positional, and its order here is image, set-time text, id text,
        // root, nickname. That order must match MarqueeCardBinding2's parameters, or the fields
        // will swap.
        return MarqueeCardBinding2(
            iconImage,
            titleText,
            subtitleText,
            root as ConstraintLayout,
            marqueeText
        )
    }

    override fun convert(helper: ViewBindingHolder<MarqueeCardBinding2>, item: AdminListResponse.User) {
        val binding = helper.binding
        binding.iconImage.loadCircleCropImage(item.avatar)
        binding.marqueeText.text = item.nickname
        // A null vipLevel becomes an empty string before it selects the gradient, so users without
        // a level still get the color_voice_white argument.
        binding.marqueeText.setGradientTextColor(item.vipLevel?.toString().orEmpty(), R.color.color_voice_white)
        // userId is filled into the lantaren_text_id_format string through String.format.
        binding.subtitleText.text = getStringRes(
            R.string.lantaren_text_id_format
        ).format(item.userId)
        // Without a managerTime the text is cleared explicitly. Otherwise a recycled holder would
        // keep showing the time of the admin it displayed before.
        if (item.managerTime == null) {
            binding.titleText.text = null
        } else {
            // managerTime is substituted into the lantaren_text_set_time resource by
            // String.format. That resource needs a placeholder compatible with managerTime's type,
            // or formatting throws.
            binding.titleText.text = String.format(
                getStringRes(
                    R.string.lantaren_text_set_time
                ), item.managerTime
            )
        }
        // This registration is repeated on every bind, so the remove button of whichever holder
        // shows this row reports its clicks.
        helper.addOnClickListener(R.id.btn_remove)
    }
}
