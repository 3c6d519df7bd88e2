package com.example.common.adapter

import binding.LayoutBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The binding root becomes the item view. The binding is kept so its child views stay reachable.
 */
class ViewBindingHolder2<DB : LayoutBinding>(val binding: DB) : RecyclerView.ViewHolder(binding.getRoot())
