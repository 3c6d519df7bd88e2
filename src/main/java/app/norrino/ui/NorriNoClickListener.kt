/*
 * A clickType of 0 fires the adapter's item callback, and any other value fires its action
 * callback, each with the holder's current position and item.
 */
package app.norrino.ui

import android.view.View
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.list
import com.lantaren.ui.adapter.norrino.NorriNoListAdapter

class NorriNoClickListener(
    private val adapter: NorriNoListAdapter,
    val holder: ViewBindingHolder<*>,
    private val item: list,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> adapter.onItemClick?.invoke(holder.absoluteAdapterPosition, item)
            else -> {
                val now = System.currentTimeMillis()
                // An action click within 500 ms of the last accepted one is dropped. The time is
                // kept on the adapter, so all rows share it.
                if (now - adapter.lastClickTime < 500) return
                adapter.lastClickTime = now
                adapter.onActionClick?.invoke(holder.absoluteAdapterPosition, item)
            }
        }
    }
}
