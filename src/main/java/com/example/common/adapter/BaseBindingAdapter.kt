package com.example.common.adapter

import androidx.viewbinding.ViewBinding as LayoutBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 基础 Binding Adapter
 * @param T 数据类型
 * @param DB 数据绑定类型，继承自 LayoutBinding
 */
abstract class BaseBindingAdapter<T, DB : LayoutBinding> :
    BaseQuickAdapter<T, ViewBindingHolder2<DB>>(-1) {

    /**
     * Subclasses build the binding for viewType. The adapter's shared inflater is passed in rather
     * than created per item.
     */
    open fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): DB = createItemBinding(parent, viewType, inflater)

    /** The same, under the name some adapters override; one of the two must be overridden. */
    open fun createItemBinding(parent: ViewGroup?, viewType: Int, layoutInflater: LayoutInflater): DB =
        throw UnsupportedOperationException("inflateBinding or createItemBinding must be overridden")

    /** Wraps the row's binding in its holder; adapters override it to register child click ids. */
    open fun createBindingHolder(parent: ViewGroup?, viewType: Int): ViewBindingHolder2<DB> =
        ViewBindingHolder2(inflateBinding(parent!!, viewType, mLayoutInflater))

    /**
     * Holders wrap a binding instead of a layout resource, which is why the base receives -1 as
     * layout id.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder2<DB>{
        return createBindingHolder(parent, viewType)
    }
}
