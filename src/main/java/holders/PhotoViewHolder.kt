package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.PhotoItemBinding

/** A zoomable photo page of the full-screen viewer. */
class PhotoViewHolder(@JvmField val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)
