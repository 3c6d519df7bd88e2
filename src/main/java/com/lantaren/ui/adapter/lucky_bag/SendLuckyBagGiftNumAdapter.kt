/*
 * Shows a list of plain strings, one per row, in the single tv_num TextView of
 * lantaren_item_white_num. inflateBinding fails early with the resource name if that view is
 * absent, and convert copies the item text.
 */
package com.lantaren.ui.adapter.lucky_bag

import androidx.viewbinding.ViewBinding
import databinding.VoiceroomItemWhiteNumBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import androidx.viewbinding.ViewBindings

class SendLuckyBagGiftNumAdapter : BaseBindingAdapter<String, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_white_num, parent, false)
        // The lookup result is nullable; the check below turns an absent view into an exception
        // naming tv_num.
        val tvNum = ViewBindings.findChildViewById(view, R.id.tv_num) as TextView?
        if (tvNum == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_num)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return VoiceroomItemWhiteNumBinding(view as ConstraintLayout, tvNum)
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: String?) {
        val h = holder as ViewBindingHolder
        val data = item as String?
        val itemView = h.binding as VoiceroomItemWhiteNumBinding
        // A null item clears the text, since TextView shows null as empty.
        itemView.tvNum.text = data
    }
}
