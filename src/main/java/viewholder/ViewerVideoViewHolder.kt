package viewholder

import androidx.recyclerview.widget.RecyclerView

/** A video page of the full-screen viewer. */
class ViewerVideoViewHolder(val binding: ViewerPageBinding) : RecyclerView.ViewHolder(binding.root)
