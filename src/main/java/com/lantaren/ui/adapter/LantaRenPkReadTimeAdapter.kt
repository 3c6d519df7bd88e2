/*
 * Inflates a single-text row for each PK duration choice and binds it, showing the item's key
 * through a string format and styling the row by whether the item is chosen. inflateBinding builds
 * the view binding once per row view; convert then runs for each bound item and sets the text, the
 * text color and the background together.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as ItemViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.netease.nimlib.m.ScreenHelpers
import app.lantaren.binding.SingleTextBinding
import androidx.viewbinding.ViewBindings
import app.model.PkDurationResponse
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class LantaRenPkReadTimeAdapter : BaseBindingAdapter<PkDurationResponse, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_pk_read_time, parent, false)
        // The text view is required; without it the row cannot be bound, so inflation fails with a
        // message that names the resource of the missing id.
        val textView = ViewBindings.findChildViewById(view, R.id.tv_voice_room_pk_time) as TextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_voice_room_pk_time)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return SingleTextBinding(view as ConstraintLayout, textView)
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, data: PkDurationResponse?) {
        val viewBinding = viewHolder as ViewBindingHolder<*>
        val item = data as PkDurationResponse?
        val selected = item?.isChoose == true
        val binding = viewBinding.binding as SingleTextBinding
        val format = getStringRes(R.string.lantaren_text_pk_min_format)
        // formats the duration into the text view
        ScreenHelpers.setFormattedText(arrayOf<Any?>(item?.key), 1, format, binding.textView)
        // A null item, or one whose isChoose is not true, counts as unselected and gets the
        // unselected color and background. Both the color and the background are set on every
        // bind, so a reused row takes its look from the current item only.
        binding.textView.setTextColor(Color.parseColor(if (selected) "#301202" else "#BFFFFFFF"))
        binding.root.setBackgroundResource(
            if (selected) R.mipmap.bg_vr_pk_time_selected  else R.mipmap.bg_vr_pk_time_unselect
        )
    }
}
