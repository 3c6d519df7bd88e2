/*
 * Lists the "more tasks" returned by `getTaskList` and handles the two row actions. A claim calls
 * `claimTask`, refreshes the point balance in the host `TaskCenterActivity` and reloads the list.
 * A go action calls `checkTaskExecute` and then opens a screen picked from keywords in the task
 * code. Both actions end by calling `loadUserTasks` again, so the rows always show the server's
 * latest state after an action succeeds.
 */
package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding2.TaskCenterMoreFragmentBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.UserTaskItem
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.activity.TaskCenterActivity
import com.selrevik.module_main.ui.adapter.MoreTaskAdapter
import kotlin.reflect.AppHelpers
import kotlin.reflect.AppHelpers as RequestHelper

class MoreTaskFragment : BaseFragment<ViewBinding>() {

    val adapter by lazy {
        // Each callback gets the tapped task and a view, and passes that view to
        // `subscribeRequest` together with `showLoading = true`.
        MoreTaskAdapter(
            onGetClick = { task, view ->
                AppHelpers.subscribeRequest(
                    RetrofitManager2.getApiService().claimTask(task.taskCode),
                    onSuccess = {
                        AppHelpers.showToast(R.string.mod_mine_task_claimed_successfully)
                        (activity as? TaskCenterActivity)?.loadPointBalance()
                        loadUserTasks()
                    },
                    showLoading = true,
                    view = view
                )
            },
            onGoClick = { task, view ->
                AppHelpers.subscribeRequest(
                    RetrofitManager2.getApiService().checkTaskExecute(task.taskCode),
                    onSuccess = {
                        // Route by keywords found in the task code
                        val taskType = listOfNotNull(task.taskCode).joinToString(" ").uppercase()
                        when {
                            // Branches are tried top to bottom and only the first match runs, so
                            // the order decides ties. For example, "INVITE_JOIN_GUILD" reaches the
                            // INVITE branch and never the JOIN one. A code that matches no branch
                            // only reloads the list.
                            taskType.contains("PROFILE") && taskType.contains("PHOTO") -> {
                                AppRouter.navigate("/module_mine/activity/editProfile")
                            }
                            taskType.contains("BIND") && taskType.contains("PHONE") -> {
                                AppRouter.navigate("/module_mine/activity/accountSecurity")
                            }
                            // `&&` binds tighter than `||`, so this matches the exact code or any
                            // code holding "CREAT" together with "AGENCY" or "GUILD", such as
                            // "CREATE_GUILD".
                            task.taskCode == "CREATE_AGENCY" || taskType.contains("CREAT") && (taskType.contains("AGENCY") || taskType.contains("GUILD")) -> {
                                AppRouter.navigate("/module_lantaren/activity/apply_agency")
                            }
                            // The member list needs a guild id, so member info is fetched first.
                            // Nothing opens if the response has no `guildId`.
                            taskType.contains("INVITE") -> {
                                RequestHelper.subscribeRequest(
                                    RetrofitManager2.getApiService().getMemberInfoV2(emptyMap()),
                                    onSuccess = { response ->
                                        response?.data?.guildId?.let { guildId ->
                                            val role = UserBean.carInfo?.guildRole
                                            // The role comes from `UserBean.carInfo` and is passed
                                            // as null when that is absent.
                                            AppRouter.navigateWithTwoStrings(
                                                "/module_lantaren/activity/agency_members_list",
                                                "agencyId", guildId,
                                                "role", role
                                            )
                                        }
                                    },
                                    showLoading = true,
                                    view = view
                                )
                            }
                            // This matches "JOIN_AGENCY" or any other code holding both "JOIN" and
                            // "AGENCY" or "GUILD", for example "JOIN_GUILD". It opens the same
                            // screen as the create branch.
                            task.taskCode == "JOIN_AGENCY" || taskType.contains("JOIN") && (taskType.contains("AGENCY") || taskType.contains("GUILD")) -> {
                                AppRouter.navigate("/module_lantaren/activity/apply_agency")
                            }
                            taskType.contains("REDEEM") -> {
                                ScreenHelpers.navigateWithInt(1, "/module_mine/activity/mall", "top_tab")
                            }
                            // A code such as "VIP_REDEEM" never reaches this branch, because the
                            // REDEEM branch above matches first.
                            taskType.contains("VIP") -> {
                                AppRouter.navigate("/module_lantaren/activity/vip")
                            }
                        }
                        loadUserTasks()
                    },
                    showLoading = true,
                    view = view
                )
            }
        )
    }

    override fun shouldLazyLoad() = false
    override fun loadData() {
        loadUserTasks()
    }

    override fun initViews() {
        (binding as TaskCenterMoreFragmentBinding).listView.layoutManager = LinearLayoutManager(requireContext())
        (binding as TaskCenterMoreFragmentBinding).listView.adapter = adapter
    }

    override fun initListeners() {
    }

    /**
     * Refills the adapter from the task list endpoint. On success `moreTasks` is copied into a new
     * `ArrayList`, and a missing body or field gives an empty list. On error the list is cleared,
     * so no stale rows stay visible.
     */
    fun loadUserTasks() {
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getTaskList(),
            onSuccess = { response ->
                val taskList = response?.data
                adapter.setNewData(taskList?.moreTasks?.let { ArrayList(it) } ?: arrayListOf<UserTaskItem>())
            },
            onError = { _, _ ->
                adapter.setNewData(arrayListOf<Any?>())
            }
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return TaskCenterMoreFragmentBinding.inflate(inflater)
    }

    companion object {
        const val defaultValue = 0
    }
}
