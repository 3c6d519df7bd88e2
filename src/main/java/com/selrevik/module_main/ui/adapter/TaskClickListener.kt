/*
 * Routes a click on a task row to DailyTaskAdapter, passing the task and the row's action text.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import app.binding2.TaskCenterItemBinding as ItemTaskBinding
import com.net.retrofit.bean.UserTaskItem

class TaskClickListener(
    private val task: UserTaskItem?,
    private val adapter: DailyTaskAdapter,
    private val binding: ItemTaskBinding,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 calls onGetClick and any other value calls onGoClick; a null task makes the
        // click do nothing.
        when(action) {
             0 -> task?.let { adapter.onGetClick(task, binding.actionText) }
             else -> task?.let { adapter.onGoClick(task, binding.actionText) }
        }
    }

}
