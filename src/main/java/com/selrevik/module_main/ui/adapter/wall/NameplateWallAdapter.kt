/*
 * Binds nameplate rows: it loads the thumbnail, shows an optional marquee text and the display
 * name, and draws a 1-based order badge while the inherited selectionMode is on. Marquee texts
 * come from two public maps that callers fill: nameplateTexts, keyed by the item's message, and
 * nameplateTextsByItem, keyed by the bean instance itself. Each inflated binding also gets a
 * layout-change listener on its nameplate picture.
 */
package com.selrevik.module_main.ui.adapter.wall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadImage
import databinding.ModuleMainItemNameplateWallBinding
import dispatch.ScaleOnLayoutChangeListener
import app.dispatch.TaskRunner
import app.model.HonorWallNameplateBean
import java.util.IdentityHashMap

class NameplateWallAdapter(type: Int) :
    BaseWallAdapter<HonorWallNameplateBean.NameplateBean, ViewBinding>(
        type
    ) {
    /** The wall screen's name for the selected ids. */
    val selectedItems get() = selectedIds
    /**
     * Keeps insertion order; a null value yields no marquee, the same as a missing key.
     */
    val nameplateTexts = LinkedHashMap<String, String?>()
    /**
     * Matches by reference identity, so only the very bean instance that was stored finds its
     * text, not an equal copy.
     */
    val nameplateTextsByItem = IdentityHashMap<HonorWallNameplateBean.NameplateBean, String>()

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val binding = ModuleMainItemNameplateWallBinding.inflate(layoutInflater, parent, false)
        // Reacts to layout changes of the nameplate frame
        binding.ivNameplatePic.addOnLayoutChangeListener(
            ScaleOnLayoutChangeListener(binding, TaskRunner(binding, 0))
        )
        return binding
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: ViewBindingHolder<ViewBinding>, item: HonorWallNameplateBean.NameplateBean?) {
        val binding = helper.binding as ModuleMainItemNameplateWallBinding

        binding.nameplateContent.ivNameplate.loadImage(item?.thumbnailUrl)

        // Marquee text is looked up by id, or by the item itself when the id is blank
        val thumbnailUrl = item?.thumbnailUrl
        val marqueeText = item?.let {
            // A blank thumbnail hides the marquee even when a text is stored for the item.
            if (thumbnailUrl.isNullOrBlank()) {
                null
            } else {
                val key = it.message
                if (!key.isNullOrBlank()) nameplateTexts[key] else nameplateTextsByItem[it]
            }
        }?.takeIf { it.isNotBlank() }
        // marqueeText is null for a null item, a blank thumbnail, no stored text or a blank text,
        // and the marquee view is hidden in each of those cases.
        binding.nameplateContent.tvMarquee.setMarqueeText(marqueeText)
        ViewUtils.setVisible(binding.nameplateContent.tvMarquee, marqueeText != null)

        binding.tvMedalName.text = item?.displayName

        val sortView = binding.tvSort

        if (selectionMode) {
            ViewUtils.setVisible(sortView, true)
            if (selectedIds.contains(item?.message)) {
                sortView.isSelected = true
                // This uses the same 1-based numbering as the selection order, so the first
                // selected id shows 1.
                sortView.text = (selectedIds.indexOf(item?.message) + 1).toString()
            } else {
                sortView.isSelected = false
                sortView.text = ""
            }
        } else {
            ViewUtils.setVisible(sortView, false)
        }
    }
}
