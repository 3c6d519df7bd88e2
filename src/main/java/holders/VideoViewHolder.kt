package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.VideoItemBinding

/** A video page of the full-screen viewer. */
class VideoViewHolder(@JvmField val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)
