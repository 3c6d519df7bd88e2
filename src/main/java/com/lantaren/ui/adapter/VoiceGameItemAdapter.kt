/*
 * Shows each game entry as a rounded icon with a marquee name. inflateBinding checks that both
 * child views exist and builds the binding from them, and convert then fills those views from each
 * GameItemBean.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.MarqueeItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import com.example.common.widget.MarqueeTextView
import com.example.module_net.response.GameItemBean
import androidx.viewbinding.ViewBindings

class VoiceGameItemAdapter : BaseBindingAdapter<GameItemBean, ViewBinding>() {
    override fun inflateBinding(group: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_game, group, false)
        // 记录当前查找的视图 ID，缺失时用于报错
        var missingId = R.id.img_voice_room_game_name
        // Checks the icon first, then the title; missingId lets the exception name the one not
        // found.
        val image = ViewBindings.findChildViewById(view, R.id.img_voice_room_game_name) as ImageView?
        if (image != null) {
            missingId = R.id.tv_voice_room_game_name
            val title = ViewBindings.findChildViewById(view, R.id.tv_voice_room_game_name) as MarqueeTextView?
            if (title != null) {
                return MarqueeItemBinding(view as ConstraintLayout, image, title)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: GameItemBean?) {
        val data = item as GameItemBean?
        val binding = helper.binding as MarqueeItemBinding
        // A null item still binds, passing a null icon URL to the loader and setting a null name;
        // the corner radius is 4.
        binding.marqueeImage.loadRoundedImage(data?.icon,4f)
        binding.marqueeText.text  = data?.name
    }

}
