/*
 * Shows a horizontal list of activity banners, each row an image with a frame drawn only on the
 * selected row. onCreateViewHolder inflates the row and builds its binding by hand.
 * onBindViewHolder loads the image and shows or hides the frame by comparing the row with
 * selectedPosition. Each bound row gets an AdapterClickListener that moves the selection and calls
 * onItemClickListener. ActivityDiffCallback lets DiffUtil compare two item lists by id and by
 * content.
 */
package com.lantaren.ui.adapter

import app.model.BannerInfoResponse as ActivityInfo
import databinding.VoiceroomItemActivityHorizontalBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImage
import androidx.viewbinding.ViewBindings

class ActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<ActivityInfo> = emptyList()
    /**
     * onBindViewHolder reads this, and AdapterClickListener rewrites it and redraws the old and
     * new rows; -1 matches no row, so no frame shows until a click.
     */
    var selectedPosition = -1 // 默认不选中
    /**
     * Called with the clicked item and its bound position, after the selection has moved.
     */
    var onItemClickListener: ((ActivityInfo, Int) -> Unit)? = null

    var placeholderItems: List<ActivityInfo> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.lantaren_item_activity_horizontal, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.img_activity_icon
        val imgActivityIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.img_activity_icon)
        if (imgActivityIcon != null) {
            missingId = R.id.img_selected_frame
            val imgSelectedFrame = ViewBindings.findChildViewById<ImageView>(view, R.id.img_selected_frame)
            if (imgSelectedFrame != null) {
                val binding = VoiceroomItemActivityHorizontalBinding(
                    view as ConstraintLayout, imgActivityIcon, imgSelectedFrame
                )
                return ActivityViewHolder(binding)
            }
        }
        // missingId is set just before each lookup, so the message names the first absent child;
        // if the icon exists but the frame does not, it names img_selected_frame.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedPosition
        // The cast holds because onCreateViewHolder only returns ActivityViewHolder.
        val viewHolder = holder as ActivityViewHolder
        val binding = viewHolder.binding
        binding.imgActivityIcon.loadRoundedImage(item.image, 7f)
        binding.imgSelectedFrame.setVisibility(if (isSelected) View.VISIBLE else View.GONE)
        // A new listener is made on every bind and keeps this bind's position and item, so a click
        // acts on the row as it was last bound.
        viewHolder.itemView.setOnClickListener(AdapterClickListener(this, position, item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ActivityViewHolder(val binding: VoiceroomItemActivityHorizontalBinding) :
        RecyclerView.ViewHolder(binding.getRoot())


    // 具体实现的 DiffUtil 回调
    class ActivityDiffCallback(
        private val oldItems: List<ActivityInfo>,
        private val newItems: List<ActivityInfo>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 判断是否是同一个 item，例如通过 id 判断
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        /**
         * DiffUtil only asks this for pairs that areItemsTheSame matched; a change in any of these
         * five fields makes that row rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // 逐字段进行比较
            return oldItem.id == newItem.id &&
                    oldItem.image == newItem.image &&
                    oldItem.jumpWebUrl == newItem.jumpWebUrl &&
                    oldItem.jumpStatus == newItem.jumpStatus &&
                    oldItem.type == newItem.type
        }
    }
}
