/*
 * Builds and fills rows for CpRecordItem entries. inflateBinding looks up five required children
 * in order and passes them with the root to MusicInfoPanel, imported here as CpRecordBinding; it
 * throws with the first missing id otherwise. convert accepts a null item: every read goes through
 * a safe call, so a null item leaves the text views with null text. The enabled state of two views
 * follows the record's isRelieve flag.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import com.example.common.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import app.model.CpRecordItem
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.MusicInfoPanel as CpRecordBinding

class CpRecordAdapter :BaseBindingAdapter<CpRecordItem, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // attachToRoot is false; the RecyclerView adds the row later, and parent only provides
        // layout params.
        val view = layoutInflater.inflate(R.layout.voice_room_item_cp_record, parent, false)
        // id of the first required child that is not found
        var missingId = R.id.iv_item_cp_record_love
        val love = ViewBindings.findChildViewById(view, R.id.iv_item_cp_record_love) as ImageView?
        if (love != null) {
            missingId = R.id.tv_item_cp_record_end_name
            val endName = ViewBindings.findChildViewById(view, R.id.tv_item_cp_record_end_name) as MarqueeTextView?
            if (endName != null) {
                missingId = R.id.tv_item_cp_record_start_name
                val startName = ViewBindings.findChildViewById(view, R.id.tv_item_cp_record_start_name) as MarqueeTextView?
                if (startName != null) {
                    missingId = R.id.tv_item_cp_record_state
                    val state = ViewBindings.findChildViewById(view, R.id.tv_item_cp_record_state) as MarqueeTextView?
                    if (state != null) {
                        missingId = R.id.tv_item_cp_record_time
                        val time = ViewBindings.findChildViewById(view, R.id.tv_item_cp_record_time) as TextView?
                        if (time != null) {
                            // Only reached after all five lookups succeed; convert later reaches
                            // these views through the binding's own property names.
                            return CpRecordBinding(view as ConstraintLayout, love, endName, startName, state, time)
                        }
                    }
                }
            }
        }
        // missingId names the lookup that failed, because each step assigns it before searching.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: CpRecordItem?) {
        helper as ViewBindingHolder<*>

        // The nullable cast lets a null item through, which is why every read below uses ?.
        val p = item as CpRecordItem?
        val binding = helper.binding as CpRecordBinding

        binding.artistMarquee.text = p?.userNickname
        binding.titleMarquee.text = p?.targetUserNickname
        binding.durationText.text = DateFormatter.getInstance().toEnglishDateTime(p?.createTime)

        // A null item (or a missing isRelieve value) counts as relieved, so both views below get
        // disabled. With isRelieve = false, both get isEnabled = true.
        val isRelieve = p?.isRelieve ?: true
        // Toggling isEnabled changes the view's drawable state, so state-based styling in the
        // layout can mark relieved records.
        binding.cover.isEnabled = !isRelieve
        binding.albumMarquee.apply {
            isEnabled = !isRelieve
            text = p?.desc
        }
    }
}
