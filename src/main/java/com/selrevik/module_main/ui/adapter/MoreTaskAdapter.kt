/*
 * Binds user task entries to rows showing a name, progress, reward and an action button whose look
 * and behaviour depend on the task status. convert casts the untyped item, writes the texts, then
 * picks one of three button states. "CLAIMED" is shown done and disabled. "COMPLETED" and every
 * other status get an enabled button with its own TaskActionClickListener. Each listener receives
 * the item, this adapter and the row binding.
 */
package com.selrevik.module_main.ui.adapter

import melmerex.MessageMapper
import util.ToStringHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ItemMoreTaskBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.UserTaskItem
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * onGetClick and onGoClick are supplied by the owner; this class never calls them itself and only
 * passes itself to each TaskActionClickListener, where these public callbacks are reachable.
 */
class MoreTaskAdapter(
    val onGetClick: (UserTaskItem, View) -> Unit,
    val onGoClick: (UserTaskItem, View) -> Unit

) : BaseBindingAdapter<Any?, androidx.viewbinding.ViewBinding>() {

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        return ItemMoreTaskBinding.inflate(layoutInflater,group)
    }

    override fun convert(helper: RecyclerViewHolder<androidx.viewbinding.ViewBinding>, item: Any?) {
        helper as ViewBindingHolder<*>
        item as UserTaskItem?
        val binding = helper.binding as ItemMoreTaskBinding
        binding.titleText.setText(item?.taskName.orEmpty())

        // Null progress values count as 0, so a task without data still gets a progress text built
        // from 0 and 0.
        val currentProgress = item?.currentProgress?:0
        val targetProgress = item?.targetProgress?:0
        val progressTextMsg = ToStringHelper.buildIntMessage(
            currentProgress,
            targetProgress,
            "(",
            "/",
            ")"
        )
        binding.progressText.apply {
            text = progressTextMsg
            visibility = View.VISIBLE
        }

        // A null reward also falls back to 0 before formatting.
        val descMsg = ToStringHelper.formatWithSuffix(item?.rewardPoints ?: 0,"x")
        binding.descText.text = descMsg

        val isTaskDone = item?.status == "CLAIMED"

        binding.actionText.apply {
            when {
                isTaskDone -> {
                    setText(R.string.tv_user_task_done)
                    setBackgroundResource(R.mipmap.bg_task_center_get_done)
                    isEnabled = false
                    isClickable = false
                    // Clearing the listener matters for recycled rows: a row that last showed an
                    // enabled task would otherwise keep that task's listener.
                    setOnClickListener(null)
                }

                item?.status == "COMPLETED" -> {
                    setText(R.string.tv_user_task_get)
                    setBackgroundResource(R.mipmap.bg_task_center_get)
                    isEnabled = true
                    isClickable = true
                    val clickListener =
                        TaskActionClickListener(item, this@MoreTaskAdapter, binding, 0)
                    setOnClickListener(clickListener)
                }

                else -> {
                    // Any status other than "CLAIMED" or "COMPLETED", including a null item or
                    // status, lands here.
                    setText(R.string.tv_user_task_go)
                    setBackgroundResource(R.mipmap.bg_task_center_get)
                    isEnabled = true
                    isClickable = true
                    val clickListener = TaskActionClickListener(item, this@MoreTaskAdapter, binding, 1)
                    setOnClickListener(clickListener)
                }
            }
        }

    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
