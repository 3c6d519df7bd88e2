/*
 * Shows a list of gift-count strings. Each GiftHolder builds its binding once, when it is created,
 * and throws immediately if tv_number is absent. convert then sets the text and alternates the
 * selected state by row position.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import talnebex.UserIdBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder

class SendGiftCountAdapter : BaseQuickAdapter<String, SendGiftCountAdapter.GiftHolder>(
    R.layout.chat_send_gift_number
) {
    override fun convert(holder: SendGiftCountAdapter.GiftHolder, item: String) {
        holder as GiftHolder
        val dataBinding = holder.binding
        dataBinding.userIdView.setText(item)

        // Even positions (0, 2, 4 …) are selected and odd ones are not, giving rows alternating
        // styles.
        val isSelected = holder.layoutPosition % 2 == 0
        dataBinding.userIdView.setSelected(isSelected)
    }

    class GiftHolder(itemView: View) : RecyclerViewHolder(itemView) {
        val binding: UserIdBinding

        init {
            // The row root must be a FrameLayout, otherwise this cast throws.
            val rootLayout = itemView as FrameLayout
            val numberView = ViewBindings.findChildViewById(itemView, R.id.tv_number) as TextView?
            if (numberView == null) {
                val resourceName = itemView.resources.getResourceName(R.id.tv_number)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            binding = UserIdBinding(rootLayout, numberView, 0)
        }
    }

}
