/*
 * Shows a flat list of reward beans. Each row's view type is the bean's itemType value.
 * onCreateViewHolder looks that type up in PkRewardFactory.viewHolderClasses and builds the holder
 * by reflection. If no class is registered, or construction throws, it uses
 * CenterPkRewardViewHolder instead. items is replaced by the caller, which must then notify the
 * adapter.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PkRewardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<PkRewardFactory.PkRewardBean?>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null bean or null itemType maps to view type 0.
        return items[position]?.itemType?.value ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            // The registered class must expose a public constructor taking (ViewGroup, int), as
            // the holders here do.
            val typeClazz = PkRewardFactory.viewHolderClasses[viewType]
            if (typeClazz != null) {
                return typeClazz
                    .getConstructor(ViewGroup::class.java, Int::class.javaPrimitiveType)
                    .newInstance(parent, viewType) as BasePkRewardViewHolder<*>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Fallback when viewType has no registered class or when reflection threw.
        return CenterPkRewardViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BasePkRewardViewHolder<*>).bind(items[position])
    }
}
