/*
 * Builds and fills the rows of a mic-type tab list, with one StateGradientTextView per
 * MicModeWithGroupBean. inflateBinding requires that single child and wraps it together with the
 * ConstraintLayout root. convert sets the view's text from typeName and its selected state from
 * isCheckout.
 */
package com.lantaren.ui.adapter.lantaRenSet

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.StateTextBinding as MicTypeItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.MicModeWithGroupBean
import com.lantaren.widgets.StateGradientTextView
import androidx.viewbinding.ViewBindings

/**
 * 麦位类型列表
 **/
class LantaRenChooseMicTypeAdapter : BaseBindingAdapter<MicModeWithGroupBean, ViewBinding>() {


    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(
            R.layout.lantaren_item_choose_mic_type,
            parent,
            false
        )
        // With only one required child there is no lookup chain, so a missing
        // tv_voice_room_mic_name is reported by its resource name at once.
        val micNameText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_mic_name) as StateGradientTextView?
        if (micNameText == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_voice_room_mic_name)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return MicTypeItemBinding(view as ConstraintLayout, micNameText)
    }

    override fun convert(
        holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
        item: MicModeWithGroupBean?,
    ) {
        holder as ViewBindingHolder
        item as MicModeWithGroupBean?
        with(holder.binding as MicTypeItemBinding) {
            // A null item or a null isCheckout leaves the text unselected, so a recycled row loses
            // any earlier selection.
            stateText.isSelected = item?.isCheckout == true
            stateText.text = item?.typeName
        }
    }

}
