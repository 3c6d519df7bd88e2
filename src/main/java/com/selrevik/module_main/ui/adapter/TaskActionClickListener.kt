package com.selrevik.module_main.ui.adapter

import android.view.View
import databinding.ItemMoreTaskBinding as TaskItemBinding
import com.net.retrofit.bean.UserTaskItem

// The type selects which of the adapter's task callbacks handles the click
class TaskActionClickListener(
    val item: UserTaskItem?,
    val adapter: MoreTaskAdapter,
    val binding: TaskItemBinding,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 calls onGetClick; any other value calls onGoClick. A null item ignores the click.
        // actionText is passed through to the adapter.
        when (type) {
            0 -> {
                item?.let {
                    adapter.onGetClick(it, binding.actionText)
                }
            }

            else -> {
                item?.let {
                    adapter.onGoClick(it, binding.actionText)
                }
            }
        }
    }
}
