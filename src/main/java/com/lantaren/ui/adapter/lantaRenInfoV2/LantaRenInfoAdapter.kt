/*
 * Feeds a list of item beans into view holders chosen by each item's type. onCreateViewHolder
 * looks the type id up in the factory's class registry and builds the holder by reflection.
 * onBindViewHolder passes the dialog callback to the holder before binding the bean.
 */
package com.lantaren.ui.adapter.lantaRenInfoV2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantaren.ui.dialog.lantaren.RoomInfoV2Dialog

class LantaRenInfoAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dialog: RoomInfoV2Dialog.Callback? = null

    var items: ArrayList<LantaRenFactory.LantaRenItemBean> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(i: Int): Int {
        // A missing type or type id falls back to 0.
        return items[i]?.type?.typeId ?: IconTextViewHolder.TYPE_TWO
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // This holds because onCreateViewHolder only returns BaseLantaRenInfoViewHolder
        // subclasses.
        holder as BaseLantaRenInfoViewHolder<*>
        holder.dialog = dialog
        holder.bindItem(items[i])
    }

    // Builds the holder registered for the view type by reflection, falling back to the default one
    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return try {
            val viewHolderClass = LantaRenFactory.viewHolderClasses.get(i)
            if (viewHolderClass != null) {
                // Needs a public constructor taking (ViewGroup, Int); Int::class.java is the
                // primitive int, which matches a Kotlin Int parameter.
                val constructor = viewHolderClass.getConstructor(ViewGroup::class.java, Int::class.java)
                constructor.newInstance(parent, i) as BaseLantaRenInfoViewHolder<*>
            } else {
                DefaultViewHolder(parent, i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DefaultViewHolder(parent, i)
        }
    }
}
