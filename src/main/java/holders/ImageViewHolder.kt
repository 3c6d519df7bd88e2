package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.PhotoItemBinding

/** A plain image page of the full-screen viewer. */
class ImageViewHolder(@JvmField val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)
