package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.View
import app.model2.ApiResponse
import com.net.retrofit.bean.UserTaskItem

/**
 * Once the task has been taken on, carries it out: the fragment routes to the page the task
 * needs and reloads the list.
 */
class ExecuteTaskCallback(
    private val fragment: DailyTaskFragment,
    private val item: UserTaskItem,
    private val view: View
) : (ApiResponse<Any>?) -> Unit {
    override fun invoke(response: ApiResponse<Any>?) {
        fragment.executeTask(item, view)
    }
}
