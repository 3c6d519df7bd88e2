/*
 * Binds one mount entry per row. It loads the thumbnail and display name, then styles the row from
 * the inherited selectionMode flag and selectedIds list. In selection mode the badge shows the
 * item's 1-based position in selectedIds, and the background switches between selected and
 * unselected art. Outside selection mode the badge is hidden and the selected background is shown.
 */
package com.selrevik.module_main.ui.adapter.wall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadImage
import databinding.ModuleMainItemMountWallBinding
import app.model.HonorWallMountBean

class MountWallAdapter(type: Int) : BaseWallAdapter<HonorWallMountBean.MountBean, ViewBinding>(type) {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        return ModuleMainItemMountWallBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ViewBindingHolder<ViewBinding>, item: HonorWallMountBean.MountBean?) {
        // The cast holds because inflateBinding here only ever creates
        // ModuleMainItemMountWallBinding.
        val binding = helper.binding as ModuleMainItemMountWallBinding

        binding.ivMountPic.loadImage(item?.thumbnailUrl)
        binding.tvMountName.text = item?.displayName

        val sortView = binding.tvSort
        val bgView = binding.ivBg

        if (selectionMode) {
            ViewUtils.setVisible(sortView, true)
            if (selectedIds.contains(item?.message)) {
                sortView.isSelected = true
                bgView.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
                // indexOf is zero-based, hence the +1: with selectedIds [a, b, c] and a message of
                // b, the badge reads 2.
                sortView.text = (selectedIds.indexOf(item?.message) + 1).toString()
            } else {
                sortView.isSelected = false
                bgView.setImageResource(R.mipmap.bg_honor_wall_gift_item_unselect)
                // Every branch sets the badge and background itself, so nothing from an earlier
                // bind of this binding is left showing.
                sortView.text = ""
            }
        } else {
            bgView.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
            ViewUtils.setVisible(sortView, false)
        }
    }
}
