/*
 * Lists user tasks, each with a title, a progress label, a reward label and one action button. The
 * button's text, background and click target follow the task's status string. Claimed tasks get a
 * disabled button with no listener. Completed tasks send taps to onGetClick and every other status
 * sends them to onGoClick, through a small listener that carries the item and the button view. A
 * null item still binds: the title is empty and the numbers are zero.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.TaskCenterItemBinding as TaskItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.UserTaskItem
import melmerex.MessageMapper
import util.ToStringHelper

/**
 * onGoClick defaults to a no-op, so callers that only claim rewards can pass onGetClick alone.
 */
class DailyTaskAdapter(
    val onGetClick:(item: UserTaskItem, view: View) -> Unit,
    val onGoClick:(item: UserTaskItem, view: View) ->Unit={ _, _ -> },
) : BaseBindingAdapter<Any?, androidx.viewbinding.ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        return TaskItemBinding.inflate(layoutInflater, parent)
    }

    private class TaskClickListener constructor(
        val item: UserTaskItem?,
        val adapter: DailyTaskAdapter,
        val binding: TaskItemBinding,
        val type: Int
    ) : View.OnClickListener {
        /**
         * Type 0 calls onGetClick and 1 calls onGoClick, both with the action button as the view;
         * any other value does nothing.
         */
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    adapter.onGetClick(item!!, binding.actionText)
                }
                1 -> {
                    adapter.onGoClick(item!!, binding.actionText)
                }
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<androidx.viewbinding.ViewBinding>, item: Any?) {
        // Nullable cast: a null item binds with defaults, but a non-null item of another type
        // throws here.
        val taskItem = item as UserTaskItem?
        val binding = holder.binding as TaskItemBinding
        binding.titleText.setText(taskItem?.taskName ?: "")
        // Missing progress values fall back to 0 before being joined with the "(", "/" and ")"
        // pieces.
        val currentProgress = taskItem?.currentProgress ?: 0
        val targetProgress = taskItem?.targetProgress ?: 0
        val buildIntMessage = ToStringHelper.buildIntMessage(
            currentProgress,
            targetProgress,
            "(",
            "/",
            ")"
        )
        binding.progressText.setText( buildIntMessage)
        binding.progressText.setVisibility(View.VISIBLE)
        val rewardPoints = taskItem?.rewardPoints ?: 0
        // Reward points, 0 when absent, are passed with the "x" suffix.
        val formatWithSuffix = ToStringHelper.formatWithSuffix(rewardPoints, "x")
        binding.descText.setText(formatWithSuffix)
        val isClaimed = taskItem?.status == "CLAIMED"
        val actionView = binding.actionText
        // Status strings are compared exactly, so any value other than "CLAIMED" or "COMPLETED",
        // null included, takes the go branch.
        if (isClaimed) {
            actionView.setText(R.string.tv_user_task_done)
            actionView.setBackgroundResource(R.mipmap.bg_task_center_get_done)
            actionView.setEnabled(false)
            actionView.setClickable(false)
            // Recycled rows would otherwise keep the listener of a task shown earlier in this
            // view.
            actionView.setOnClickListener(null)
        } else {
            if (taskItem?.status == "COMPLETED") {
                actionView.setText(R.string.tv_user_task_get)
                actionView.setBackgroundResource(R.mipmap.bg_task_center_get)
                actionView.setEnabled(true)
                actionView.setClickable(true)
                // Type 0 makes the tap claim the reward through onGetClick.
                actionView.setOnClickListener(
                    TaskClickListener(
                        taskItem,
                        this,
                        binding,
                        0
                    )
                )
            } else {
                actionView.setText(R.string.tv_user_task_go)
                actionView.setBackgroundResource(R.mipmap.bg_task_center_get)
                actionView.setEnabled(true)
                actionView.setClickable(true)
                // Type 1 sends the tap to onGoClick.
                actionView.setOnClickListener(
                    TaskClickListener(
                        taskItem,
                        this,
                        binding,
                        1
                    )
                )
            }

        }
    }

    companion object{
        val DEFAULT_TYPE=0
    }

}
