/*
 * Sends a row click to one of three adapters, chosen by a type fixed at construction: 0 for
 * RechargePriceAdapter, 1 for ActivityAdapter, and any other value for a banner adapter. The first
 * constructor always sets type 1. With the second, target must be a ViewBindingHolder for type 0
 * and the banner item for other types.
 */
package com.lantaren.ui.adapter

import app.model.BannerInfoResponse as ActivityInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

class AdapterClickListener : View.OnClickListener {
    private val type: Int
    private var adapter: RecyclerView.Adapter<*>
    private var target: Any?
    private var position = 0

    constructor(adapter: ActivityAdapter, position: Int, obj: ActivityInfo) {
        this.adapter = adapter
        this.target = obj
        this.position = position
        this.type = 1 //这个1是自己规定的，代表适配器ActivityAdapter的点击事件
    }

    constructor(adapter: RecyclerView.Adapter<*>, target: Any?, position: Int, type: Int) {
        this.type = type
        this.adapter = adapter
        this.target = target
        this.position = position
    }

    override fun onClick(v: View) {
        when (type) {
            // Passes null as the first argument, then the holder's itemView and the stored
            // position.
            0 -> {
                (adapter as RechargePriceAdapter).onItemClickListener?.onItemClick(null, (target as ViewBindingHolder<*>).itemView,position)
            }
            1 -> {
                val activityAdapter = adapter as ActivityAdapter
                val item = target as ActivityInfo
                // With selectedPosition 2 and a click on row 5, rows 2 and 5 are both redrawn, so
                // the frame leaves row 2 and appears on row 5; clicking the selected row just
                // redraws it.
                val previousPosition = activityAdapter.selectedPosition
                activityAdapter.selectedPosition = position
                if (previousPosition != -1) {
                    activityAdapter.notifyItemChanged(previousPosition)
                }
                activityAdapter.notifyItemChanged(position)
                activityAdapter.onItemClickListener?.invoke(item, position)
            }
            else -> {
                // The banner's own click: its listener is held privately by the library.
                @Suppress("UNCHECKED_CAST")
                (BannerAdapter::class.java.getDeclaredField("mOnBannerListener").apply { isAccessible = true }
                    .get(adapter as BannerAdapter<*, *>) as OnBannerListener<Any?>?)?.OnBannerClick(target, position)
            }
        }
    }
}
