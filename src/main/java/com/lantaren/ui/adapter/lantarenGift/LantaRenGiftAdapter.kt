/*
 * Drives a RecyclerView of gifts whose cells are BaseLantaRenGiftViewHolder subclasses, picked by
 * each item's viewType. onCreateViewHolder builds the holder class registered for that type by
 * reflection and falls back to CommonGiftViewHolder. onBindViewHolder binds the item and applies
 * optional background and text-color resources to fixed child IDs. Every live holder is kept in
 * holders, added on create or bind and removed on recycle, so updateSelection can push a new
 * selectedPosition into on-screen cells without a notify call.
 */
package com.lantaren.ui.adapter.lantarenGift

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenGiftBean

class LantaRenGiftAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var textColorRes: Int? = null  // 存储底部文字选中效果的颜色资源，仅用于CommonGiftViewHolder
    var backgroundRes: Int? = null  // 存储背景资源，仅用于CommonGiftViewHolder
    var listener: OnGiftClickListener? = null
    var gifts: ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>? = ArrayList()
    val holders = ArrayList<BaseLantaRenGiftViewHolder<*>>() // 存储所有持有的ViewHolder
    var selectedPosition = RecyclerView.NO_POSITION
    // 更新选中状态
    fun updateSelection(position: Int) {
        selectedPosition = position
        // 遍历所有持有的ViewHolder，更新背景颜色
        holders.forEach { holder ->
            // 1. 更新每个 ViewHolder 中记录的 selectedPosition
            holder.selectedPosition = position//保存了最新的选中位置

            // 2. 对每个 ViewHolder 调用更新背景的方法
            holder.updateSelection( true)
            holder.updateSelection( false)
            holder.itemView.findViewById<TextView>(R.id.tv_item_common_gift_gold)?.apply {
                val shouldInvert = holder.layoutPosition == position
                isActivated = shouldInvert
            }
        }
    }

    override fun getItemCount(): Int = gifts?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // 直接使用对象内部定义的viewType
        return gifts?.get(position)?.viewType ?: CommonGiftViewHolder.VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BaseLantaRenGiftViewHolder<*>
        // contains keeps a holder from being listed twice, since onCreateViewHolder already added
        // it; after a recycle removes a holder, its next bind adds it back with the current
        // selection.
        if (!holders.contains(baseHolder)) {
            baseHolder.selectedPosition = selectedPosition
            holders.add(baseHolder)
        }
        baseHolder.adapterClick = listener
        baseHolder.bindData(gifts?.get(position))

        // 设置背景
        backgroundRes?.let { bgColor ->
            holder.itemView.findViewById<View>(R.id.cl_item_gift)?.apply {
                setBackgroundResource(bgColor)
            }
        }
        // 设置文字颜色
        holder.itemView.findViewById<TextView>(R.id.tv_item_common_gift_gold)?.apply {
            textColorRes?.let { setTextColor(context.getColorStateList(it)) }
            // 关键：设置为激活状态（根据位置判断）
            isActivated = position == selectedPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = try {
            // 使用注册器直接获取类并创建实例
            val holderClass = ViewHolderRegistry.viewHolderClasses[viewType]
            // Int::class.java is the primitive int, matching a Kotlin (ViewGroup, Int)
            // constructor. An unregistered type, a missing constructor or a throwing constructor
            // all end in CommonGiftViewHolder.
            holderClass?.getConstructor(
                ViewGroup::class.java,
                Int::class.java
            )?.newInstance(parent, viewType) as BaseLantaRenGiftViewHolder<*>?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: CommonGiftViewHolder(parent, viewType) // 如果注册表中没有找到对应的ViewHolder类，使用默认值
        // Holders are kept until recycled (added back on bind), so updateSelection can restyle cells without a rebind.
        holders.add(holder) // 添加新创建的ViewHolder到持有列表中
        return holder
    }


    // 当ViewHolder被回收时，调用其onViewRecycled方法
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as BaseLantaRenGiftViewHolder<*>
        super.onViewRecycled(baseHolder)
        // Removing the holder stops updateSelection from restyling a cell that may be rebound to
        // another position.
        baseHolder.clearBinding()
        holders.remove(baseHolder)
    }
}
