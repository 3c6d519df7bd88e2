/*
 * Shows level ranges as rows. inflateBinding checks the item layout and builds a BadgeBinding2,
 * convert writes the range text and icon of one LevelConf, and submitList drops null entries from
 * a nullable response list before handing it to setList.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.LevelConf
import app.lantaren.binding.BadgeBinding2
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import androidx.viewbinding.ViewBindings

/**
 * 用户等级适配器
 * 使用 ViewBinding 与 BaseBindingAdapter
 */
class LantaRenMyLevelAdapter : BaseBindingAdapter<LevelConf, ViewBinding>() {
    
    /**
     * A missing child throws a NullPointerException naming its resource, so a layout mismatch
     * surfaces at inflation rather than at bind.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): BadgeBinding2 {
        val view = layoutInflater.inflate(R.layout.lantaren_item_my_level, parent, false)

        // 缺少必需子视图时按资源名报错
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // 图标容器只校验存在，不传入绑定
        ViewBindings.findChildViewById(view, R.id.fl_voice_room_item_my_icon) as FrameLayout?
            ?: missingView(R.id.fl_voice_room_item_my_icon)
        val imgIcon = ViewBindings.findChildViewById(view, R.id.img_voice_room_item_my_icon) as ImageView?
            ?: missingView(R.id.img_voice_room_item_my_icon)
        val tvLevel = ViewBindings.findChildViewById(view, R.id.tv_voice_room_item_my_level) as TextView?
            ?: missingView(R.id.tv_voice_room_item_my_level)

        // The root must be a ConstraintLayout; arguments are positional and follow the
        // BadgeBinding2 constructor order.
        return BadgeBinding2(imgIcon, tvLevel, view as ConstraintLayout)
    }
    
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LevelConf?) {
        val info = item as LevelConf?
        val binding = helper.binding as BadgeBinding2
        // String templates print null literally: minLevel 1 and maxLevel 10 give "1-10", while a
        // null item gives "null-null".
        binding.badgeText.text = "${info?.minLevel}-${info?.maxLevel}"
        binding.badgeImage.loadImage(info?.icon)
    }

    /** Replaces the rows with the level list of a response; null entries are skipped. */
    fun submitList(list: List<LevelConf?>?) = setList(list?.filterNotNull())
}
