/*
 * Shows a daily task list and lets the user claim rewards or start tasks. loadUserTaskList fetches
 * the tasks. It hands the task coded LIVE_ROOM_DURATION to bindTaskSummary, which fills a header
 * of five reward texts, five icons, a progress bar and an action button from that task's
 * sub-tasks. All other tasks go to the adapter. The adapter's get and go callbacks and completed
 * header icons call claimTaskReward or executeTask, and both reload the task list on success so
 * the header and rows pick up new statuses.
 */
package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.TaskCenterBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.UserTaskItem
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.activity.TaskCenterActivity
import com.selrevik.module_main.ui.adapter.DailyTaskAdapter
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest as request
/**
 * 每日任务
 */
class DailyTaskFragment : BaseFragment<TaskCenterBinding>() {

    /**
     * Passed as the int argument when navigating to the wallet route in executeTask.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created on first access in initViews, so its callbacks can reach this fragment's claim and
     * execute methods.
     */
    private val dailyTaskAdapter: DailyTaskAdapter by lazy {
        DailyTaskAdapter(
            onGetClick = { task, targetView -> claimTaskReward(task, targetView) },
            onGoClick = { task, targetView -> executeTask(task, targetView) }
        )
    }

    override fun initListeners() {
    }
    override fun inflateBinding(inflater: LayoutInflater): TaskCenterBinding =
        TaskCenterBinding.inflate(inflater)


    override fun initViews() {
        binding.taskList.layoutManager = LinearLayoutManager(requireContext())
        binding.taskList.adapter = dailyTaskAdapter
    }

    override fun loadData() {
        loadUserTaskList()
    }


    fun loadUserTaskList() {
        // On error the header falls back to its empty state and the list is cleared, so stale rows
        // never stay visible after a failed reload.
        request(
            request = RetrofitManager2.getApiService().getTaskList(),
            onSuccess = { response ->
                val taskList =
                    response?.data?.dailyTasks.orEmpty()
                       bindTaskSummary(
                    taskList.firstOrNull {
                        // Only the first task with this code drives the header, while the filter
                        // below drops every task with it from the list.
                        it.taskCode == "LIVE_ROOM_DURATION"
                    })
                dailyTaskAdapter.setNewData(ArrayList<Any?>(taskList.filter {
                         (it.taskCode != "LIVE_ROOM_DURATION")
                    }))
            },
            onError = { _, _ ->
                // 错误处理
                bindTaskSummary(null)
                dailyTaskAdapter.setNewData(ArrayList())
            }
        )
    }


    /**
     * A null task resets the header to a default rule text, blank reward texts, disabled icons, a
     * disabled go button and zero progress.
     */
    fun bindTaskSummary(task: UserTaskItem?) {
        if (task == null) {
            binding.rulesText.text = getString(R.string.text_live_room_watch_time)
            setRewardTexts(emptyList())
            updateRewardIcons(emptyList())
            updateActionButton(null)
            binding.progressView.progress = 0f
            return
        }

        val currentProgress = task.currentProgress ?: 0

        binding.rulesText.text = task.taskName.orEmpty()

        // Sub-tasks without a target sort last. For example, targets 60, null and 30 order as 30,
        // 60, null, which fixes which header slot each sub-task fills.
        val orderedSubTasks = task.subTasks.orEmpty().sortedBy { it.targetProgress ?: Int.MAX_VALUE }
        setRewardTexts(orderedSubTasks)
        updateRewardIcons(orderedSubTasks)
        updateActionButton(task)

        // Nulls are dropped here, so that ordering gives milestones [30f, 60f]. When there are no
        // milestones, the progress view keeps whatever it showed before.
        val milestones = orderedSubTasks.mapNotNull { it.targetProgress?.toFloat() }
        if (milestones.isNotEmpty()) {
            binding.progressView.setMilestones(milestones)
            binding.progressView.progress = currentProgress.toFloat()
        }
    }

    fun setRewardTexts(tasks: List<UserTaskItem>) {
        val targets = listOf(
            binding.titleText,
            binding.subtitleText,
            binding.noticeText,
            binding.hintText,
            binding.footerText
        )
        // Slot i shows "X" plus the i-th sub-task's points, so points "10" become "X10". Sub-tasks
        // past the fifth are ignored, and missing ones leave the slot blank.
        targets.forEachIndexed { index, view ->
            val task = tasks.getOrNull(index)
             view.text = task?.rewardPointsText?.let { "X$it" }.orEmpty()
        }
    }

    fun updateRewardIcons(tasks: List<UserTaskItem>) {
        val iconViews = listOf(
            binding.badgeIcon,
            binding.closeIcon,
            binding.giftIcon,
            binding.rewardIcon,
            binding.backgroundImage,
        )
        // Icons map to sub-tasks by the same sorted position as the reward texts.
        iconViews.forEachIndexed { index, imageView ->
            val task = tasks.getOrNull(index)
            imageView.setImageResource(
                if (task?.status == "CLAIMED") R.mipmap.bg_task_center_done else R.mipmap.bg_task_center_no_done
            )
            // Only a COMPLETED sub-task makes its icon clickable, and the click claims that
            // sub-task. Any other status, or no sub-task at all, disables the icon and removes its
            // listener.
            task?.takeIf { it.status == "COMPLETED" }?.let { completedTask ->
                imageView.isEnabled = true
                imageView.isClickable = true
                imageView.setOnClickListener { claimTaskReward(completedTask, imageView) }
            } ?: run {
                imageView.isEnabled = false
                imageView.isClickable = false
                imageView.setOnClickListener(null)
            }
        }
    }




    /**
     * Removing the listener first matters because the CLAIMED and null branches set none, so a
     * listener from an earlier COMPLETED state would otherwise stay attached.
     */
    fun updateActionButton(task: UserTaskItem?) {
        // 清除旧的监听器
        binding.pointsText.setOnClickListener(null)

        when (task?.status) {
            "CLAIMED" -> {
                binding.pointsText.setText(R.string.tv_user_task_done)
                binding.pointsText.setBackgroundResource(R.mipmap.bg_task_center_get_done)
                binding.pointsText.isEnabled = false
                binding.pointsText.isClickable = false
            }

            "COMPLETED" -> {
                binding.pointsText.setText(R.string.tv_user_task_get)
                binding.pointsText.setBackgroundResource(R.mipmap.bg_task_center_get)
                binding.pointsText.isEnabled = true
                binding.pointsText.isClickable = true
                // Completed tasks pass 1 to the listener, while the fallback branch below passes
                // 0.
                binding.pointsText.setOnClickListener(
                    DailyTaskClickListener(
                        this,
                        task,
                        1
                    )
                )
            }

            // A missing task, or one with a null status, shows the go label but stays disabled.
            null -> {
                binding.pointsText.setText(R.string.tv_user_task_go)
                binding.pointsText.setBackgroundResource(R.mipmap.bg_task_center_get_done)
                binding.pointsText.isEnabled = false
                binding.pointsText.isClickable = false
            }

            else -> {
                binding.pointsText.setText(R.string.tv_user_task_go)
                binding.pointsText.setBackgroundResource(R.mipmap.bg_task_center_get)
                binding.pointsText.isEnabled = true
                binding.pointsText.isClickable = true
                binding.pointsText.setOnClickListener(
                    DailyTaskClickListener(
                        this,
                        task,
                        0
                    )
                )
            }
        }
    }

    /**
     * The point balance is refreshed only when the host activity is a TaskCenterActivity. The list
     * is reloaded in either case.
     */
    fun claimTaskReward(task: UserTaskItem, targetView: View) {
        request(
            request = RetrofitManager2.getApiService().claimTask(task.taskCode),
            onSuccess = {
                showToast(R.string.mod_mine_task_claimed_successfully)
                // 更新页面数据
                (activity as? TaskCenterActivity)?.loadPointBalance()
                // 重新加载任务列表
                loadUserTaskList()
            },
            showLoading = true,
            view = targetView
        )
    }

    fun executeTask(task: UserTaskItem, targetView: View) {
        // 调用执行任务接口
        request(
            request = RetrofitManager2.getApiService().checkTaskExecute(task.taskCode),
            onSuccess = {
                // 如果是充值任务,跳转到充值页面
                if ((task.taskCode?.let { listOf(it) } ?: emptyList()).joinToString(" ").uppercase().contains(
                        "RECHARGE",
                        ignoreCase = false
                    )) {
                    // Recharge tasks go to the wallet route instead of requesting a live room.
                    ScreenHelpers.navigateWithInt(
                        DEFAULT_INDEX,
                        "/module_lantaren/activity/wallet",
                        "index"
                    )
                } else {
                    // 其他类型任务，调用获取直播间接口并进入直播间
                    request(
                        request = RetrofitManager2.getApiService().getLiveRoomTaskTarget(),
                        onSuccess = { response ->
                            response?.data?.roomId?.let { targetRoomId ->
                                // 使用ARouter跳转到直播间，传递roomId参数
                                ARouter.getInstance().build("/module_lantaren/activity/lantaren")
                                    .withString("roomId", targetRoomId.toString())
                                    .withBoolean("isRecovery", false)
                                    .navigation()
                            }
                        },
                        showLoading = true,
                        view = targetView
                    )
                }
                // 更新页面数据
                // 重新加载任务列表
                loadUserTaskList()
            },
            showLoading = true,
            view = targetView
        )
    }
}
