/*
 * Shows only the item's title in one text view, built the same way as the fallback holder. The
 * cast in createBinding requires the shell container to be a FrameLayout.
 */
package com.lantaren.ui.adapter.lantaRenInfoV2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.VoiceInfoItemBinding

class TextItemViewHolder(
    parent: ViewGroup,
    i: Int
): BaseLantaRenInfoViewHolder<VoiceInfoItemBinding>(parent, i) {

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return VoiceInfoItemBinding.inflate(inflater, group as FrameLayout)
    }

    override fun bindItem(bean: LantaRenFactory.LantaRenItemBean?) {
        binding.valueText.text = bean?.title
    }

}
