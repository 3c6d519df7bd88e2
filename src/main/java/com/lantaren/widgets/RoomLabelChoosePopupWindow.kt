/*
 * Shows a full-width popup that lists label tags above a target view and reports the tag the user
 * taps. showLabelPopup inflates the layout, fills a LabelListAdapter and shows the window while it
 * is still transparent. Once the list is laid out, it slides the popup up into place. Tapping an
 * item calls onSelected and closes the window, which in turn fires onDismiss.
 */
package com.lantaren.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.LantaRenCreateTag
import databinding.VoiceroomPopupSelectLabelBinding
import app.lantaren.binding.RoomLabelItemBinding

class RoomLabelChoosePopupWindow(
    private val context: Context,
    private val targetView: View,
) {
    fun showLabelPopup(
        list: ArrayList<LantaRenCreateTag>?,
        onSelected: ((LantaRenCreateTag) -> Unit)?,
        onClick: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    ) {
        // A null or empty list shows nothing, and none of the callbacks ever run.
        if (list.isNullOrEmpty()) return

        val layoutInflater = LayoutInflater.from(context)
        val binding = VoiceroomPopupSelectLabelBinding.inflate(layoutInflater)
        val adapter = LabelListAdapter()
        binding.rvLabelList.apply {
            layoutManager = LinearLayoutManager(this@RoomLabelChoosePopupWindow.context)
            setAdapter(adapter)
        }
        adapter.setData(list)

        // The final true makes the window focusable, and it is also outside-touchable, so a tap
        // outside closes it and triggers the dismiss listener.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
        }
        // Stay hidden until the list has been laid out and positioned above the target view
        binding.root.alpha = 0f

        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, 0)
        // Posting waits until the RecyclerView has been laid out, so the heights read below are
        // measured values rather than zero.
        binding.rvLabelList.post {
            binding.root.alpha = 1f
            binding.root.y = targetView.y + targetView.height
            // The smaller of the two heights sets how far the popup rises; for example, with the
            // target at y=800 and a height of 300, the popup starts at 800 plus the target's
            // height and ends at y=500.
            val popupHeight = minOf(binding.root.height, binding.rvLabelList.height)
            // onClick runs only after the slide-up animation has finished.
            binding.root.animate()?.y(targetView.y - popupHeight)?.withEndAction { onClick?.invoke() }?.start()
        }

        popupWindow.setOnDismissListener {
            onDismiss?.invoke()
        }

        // A null item is not passed to onSelected, but the popup still closes.
        adapter.onItemClick = {
            it?.let { tag -> onSelected?.invoke(tag) }
            popupWindow.dismiss()
        }
    }

    /**
     * This is an inner class, and showLabelPopup assigns its onItemClick after the adapter is
     * built.
     */
    inner class LabelListAdapter : BaseBindingAdapter<LantaRenCreateTag, ViewBinding>() {
        var onItemClick: ((LantaRenCreateTag?) -> Unit)? = null

        init {
            // The lambda reads onItemClick only when a tap happens, so it uses the callback that
            // was assigned later.
            setOnItemClickListener { _, _, position -> onItemClick?.invoke(getItem(position)) }
        }

        fun setData(list: List<LantaRenCreateTag>) = setNewData(list)

        override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
            return RoomLabelItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(helper: ViewBindingHolder<ViewBinding>, item: LantaRenCreateTag?) {
            // Every row is inflated as RoomLabelItemBinding, so this cast holds; a null item sets
            // the label text to null.
            val binding = (helper as ViewBindingHolder<*>).binding as RoomLabelItemBinding
            binding.labelName.text = item?.tagName
        }
    }
}
