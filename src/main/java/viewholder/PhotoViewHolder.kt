package viewholder

import androidx.recyclerview.widget.RecyclerView

/** A photo page of the full-screen viewer. */
class PhotoViewHolder(val binding: ViewerPageBinding) : RecyclerView.ViewHolder(binding.root)
