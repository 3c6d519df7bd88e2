/*
 * Binds VIP privilege rows, each an icon and a label on a background, from Privilege items.
 * convert picks a background by cycling through backgroundResIds by row position. It dims rows
 * whose privilege is not granted and loads the icon URL that matches the row's state. It then
 * colors the label by the adapter's vipLevel and sets the label text.
 */
package com.lantaren.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.VoiceroomItemVipPrivilegeBinding
import androidx.core.content.ContextCompat
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.net.retrofit.bean.Privilege
import androidx.viewbinding.ViewBindings

class LantaRenVipPrivilegeAdapter(
    text: String?,
    private val backgroundResIds: List<Int>?,
    private val vipLevel: String?
) : BaseBindingAdapter<Privilege, VoiceroomItemVipPrivilegeBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): VoiceroomItemVipPrivilegeBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_vip_privilege, parent, false)
        // The root ConstraintLayout is passed twice to the binding, as root and as contentLayout,
        // so background and alpha set on contentLayout apply to the whole row.
        val layout = view as ConstraintLayout
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.img_item_voice_privilege
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img_item_voice_privilege)
        if (iconImage != null) {
            missingId = R.id.tv_item_voice_privilege
            val textLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_item_voice_privilege)
            if (textLabel != null) {
                return VoiceroomItemVipPrivilegeBinding(layout, layout, iconImage, textLabel)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    protected override fun convert(
        helper: ViewBindingHolder<VoiceroomItemVipPrivilegeBinding>,
        item: Privilege?
    ) {
        // 动态设置背景
        val resIds = backgroundResIds ?: emptyList()
        val position = helper.bindingAdapterPosition
        // Backgrounds repeat by position: with three ids, position 4 uses index 4 % 3 = 1. A null
        // or empty list gives 0, which skips the background change below.
        val bgResId = if (!resIds.isEmpty()
        ) resIds.get(position % resIds.size)
        else 0
        val binding = helper.binding
        if (bgResId != 0) {
            binding.contentLayout.background =
                ContextCompat.getDrawable(binding.contentLayout.context, bgResId)
        }

        // 根据特权状态设置透明度/图标
        val isPrivileged = item?.hasPrivilege.equals("YES", false)
        // Only the exact text "YES" counts as granted. A null item or field, "yes" or "NO" all
        // give alpha 0.7.
        binding.contentLayout.alpha = if (isPrivileged) 1f else 0.7f

        // Granted rows load enableUrl and the rest load unableUrl; a null item gives a null URL.
        val imageUrl = if (isPrivileged) item?.enableUrl else item?.unableUrl
        binding.iconImage.loadImage(imageUrl)


        // 根据vipLevel动态设置文本颜色
        val textView = binding.textLabel
        // vipLevel is the same for every row, so every label gets the same color; a null or
        // unlisted vipLevel leaves the text color unchanged.
        when {
            vipLevel.equals("VIP1", false) -> {
                textView.setTextColor(Color.parseColor("#F8CE8F"))
            }

            vipLevel.equals("VIP2", false) -> {
                textView.setTextColor(Color.parseColor("#CAFDFF"))
            }

            vipLevel.equals("VIP3", false) -> {
                textView.setTextColor(Color.parseColor("#FFCEA9"))
            }

            vipLevel.equals("VIP4", false) -> {
                textView.setTextColor(Color.parseColor("#8FD8F8"))
            }

            vipLevel.equals("VIP5", false) -> {
                textView.setTextColor(Color.parseColor("#E3A7FF"))
            }

            vipLevel.equals("VIP6", false) -> {
                textView.setTextColor(Color.parseColor("#FFD8D8"))
            }

            vipLevel.equals("VIP7", false) -> {
                textView.setTextColor(Color.parseColor("#FAE169"))
            }
        }

        binding.textLabel.setText(item?.name)
    }
}
