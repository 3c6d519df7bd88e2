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
    abstract fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): DB

    /**
     * Holders wrap a binding instead of a layout resource, which is why the base receives -1 as
     * layout id.
     */
    override fun abrjtsrl(parent: ViewGroup, viewType: Int): ViewBindingHolder2<DB>{
        val inf = mLayoutInflater
        val binding = inflateBinding(parent, viewType, inf)
        return ViewBindingHolder2(binding)
    }
}
