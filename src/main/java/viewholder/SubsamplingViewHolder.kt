package viewholder

import androidx.recyclerview.widget.RecyclerView

/** A large-photo page of the full-screen viewer. */
class SubsamplingViewHolder(val binding: ViewerPageBinding) : RecyclerView.ViewHolder(binding.root)
