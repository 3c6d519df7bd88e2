package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.View
import com.net.retrofit.bean.UserTaskItem
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest as launchRequest
class DailyTaskClickListener(
    val fragment: DailyTaskFragment,
    val item: UserTaskItem,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Position 0 first claims the task through the API; every other position goes straight to
        // claiming its reward. Both use pointsText as their target view.
        when (position) {
            0 -> {
                val textView = fragment.mBinding.pointsText
                launchRequest(
                    request = RetrofitManager2.getApiService().claimTask(item.taskCode),
                    onSuccess = ExecuteTaskCallback(fragment, item, textView),
                    showLoading = true,
                    view = textView
                )
            }

            else -> {
                fragment.claimTaskReward(item, fragment.mBinding.pointsText)
            }
        }
    }
}
