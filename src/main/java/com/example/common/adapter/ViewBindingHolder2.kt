package com.example.common.adapter

import androidx.viewbinding.ViewBinding as LayoutBinding
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The binding root becomes the item view. The binding is kept so its child views stay reachable.
 */
class ViewBindingHolder2<DB : LayoutBinding>(val binding: DB) : BaseViewHolder(binding.getRoot())
