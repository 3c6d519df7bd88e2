/*
 * Lists microphone seats as labels with the seated user's avatar, marking a label selected when
 * its seat is the chosen one or already taken. setSelectedPosition stores the choice and redraws
 * every row, convert compares it with each seat's micSeatPosition, and label taps reach the
 * function stored in onItemChildClickListener.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.SelectableLabelBinding
import com.emicaluclator.loancalculations.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.resolveUrl
import com.lantaren.bean.SelectMicDataBean
import androidx.viewbinding.ViewBindings

class SelectMicAdapter : BaseBindingAdapter<SelectMicDataBean, ViewBinding>() {
    override fun inflateBinding(group: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_select_mic, group, false)
        // 记录当前查找的视图 ID，缺失时用于报错
        var missingId = R.id.tv_mic_position
        // Looks up the label first, then the avatar; missingId lets the thrown exception name
        // whichever lookup failed.
        val label = ViewBindings.findChildViewById(view, R.id.tv_mic_position) as TextView?
        if (label != null) {
            missingId = R.id.vr_voice_room_item_mic_avatar
            val icon = ViewBindings.findChildViewById(view, R.id.vr_voice_room_item_mic_avatar) as ImageView?
            if (icon != null) {
                return SelectableLabelBinding(icon, label, view as ConstraintLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * -1 means nothing chosen; because convert treats beans without a seat position as -1, such
     * beans also show selected while this is -1.
     */
    var selectedPosition = -1

    /**
     * The seat click callback (adapter, view, position) as a function; setting it registers it as
     * the adapter's child click listener, which the seat label fires.
     */
    @get:JvmName("getOnItemChildClickCallback")
    @set:JvmName("setOnItemChildClickCallback")
    var onItemChildClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
        set(value) {
            field = value
            // Wraps the function in the base adapter's listener interface; assigning null clears
            // the base listener as well.
            setOnItemChildClickListener(value?.let { f -> BaseQuickAdapter.OnItemChildClickListener { a, v, p -> f(a, v, p) } })
        }

    fun setSelectedPosition(selectedPosition: Int, isIncoming: Boolean) {
        if (selectedPosition >= 0) {
            // Incoming positions are shifted by 13, so 2 with isIncoming becomes 15.
            this.selectedPosition = if (isIncoming) selectedPosition + 13 else selectedPosition
        } else if (selectedPosition != -1) {
            // 找到没人座位
            val indexOfFirst = data.indexOfFirst { (it as SelectMicDataBean?)?.micInfo?.user == null }
            this.selectedPosition = indexOfFirst
        } else {
            this.selectedPosition = selectedPosition
        }
        // Redraws all rows, since both the previously and newly selected labels may change.
        notifyDataSetChanged()
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: SelectMicDataBean?) {
        val data = item as SelectMicDataBean?
        val index = data?.micInfo?.micSeatPosition ?: -1
        val binding = helper.binding as SelectableLabelBinding
        // An occupied seat shows selected whatever the current choice is.
        binding.label.isSelected = this.selectedPosition == index || data?.micInfo?.user != null
        binding.label.text = data?.showText.toString()
        binding.icon.loadCircleCropImage(data?.micInfo?.user?.avatar.resolveUrl())
        // Registers the label as a child click target, so taps go to the listener set through
        // onItemChildClickListener.
        helper.addOnClickListener(R.id.tv_mic_position)
    }
}
