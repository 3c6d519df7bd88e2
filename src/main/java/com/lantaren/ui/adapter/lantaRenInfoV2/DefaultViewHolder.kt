/*
 * Fallback holder that shows only the item's title in a single text view. The adapter uses it when
 * a view type has no registered holder or its holder cannot be constructed.
 */
package com.lantaren.ui.adapter.lantaRenInfoV2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.VoiceInfoItemBinding

class DefaultViewHolder(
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
