/*
 * Base for banner adapters whose pages use view-binding holders: it starts with an empty list and,
 * on each holder request, builds an inflater from the parent's context and passes it to
 * createBindingHolder.
 */
package com.example.common.adapter

import androidx.viewbinding.ViewBinding as LayoutBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter

/**
 * 基础 Banner Adapter
 * @param T 数据类型
 * @param DB 数据绑定类型，继承自 LayoutBinding
 */
abstract class BaseBannerAdapter<T, DB : LayoutBinding> :
    BannerAdapter<T, ViewBindingHolder2<DB>>(emptyList()) {

    abstract fun createBindingHolder(inflater: LayoutInflater,parent: ViewGroup?): ViewBindingHolder2<DB>

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewBindingHolder2<DB> {
        val inflater = LayoutInflater.from(parent?.context)
        return createBindingHolder(inflater,parent)
    }
}
