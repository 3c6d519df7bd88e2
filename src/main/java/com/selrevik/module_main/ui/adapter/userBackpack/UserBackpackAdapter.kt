/*
 * Shows a list of nullable MallBean entries. A null entry gets view type 0 and any other entry
 * gets type 1. The holder class for a type is looked up in BackpackHolderRegistry and built by
 * reflection, and the empty holder is the fallback.
 */
package com.selrevik.module_main.ui.adapter.userBackpack

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.net.retrofit.bean.MallBean

class UserBackpackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: BackpackMallCallback? = null
    var mallList: ArrayList<MallBean?> = arrayListOf()

    fun updateList(mallList: ArrayList<MallBean?>) {
        this.mallList = mallList
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return mallList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mallList[position] == null) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseUserBackpackViewHolder<*>).listener = listener
        holder.bindData(mallList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        try {
            val viewHolderClass = BackpackHolderRegistry.holderClasses[viewType]
            if (viewHolderClass != null) {
                // A registered class needs a public (ViewGroup, Int) constructor. If the lookup,
                // construction or cast throws, the error is printed and the empty holder is
                // returned instead.
                val constructor = viewHolderClass.getConstructor(ViewGroup::class.java, Int::class.java)
                return constructor.newInstance(parent, viewType) as BaseUserBackpackViewHolder<*>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return UserBackpackEmptyViewHolder(parent, viewType)
    }
}
