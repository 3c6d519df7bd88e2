/*
 * Keeps a shared Stack of Activity objects that callers push onto and read. finishAll finishes
 * every stacked activity and then empties the stack, and getTopActivity returns the entry pushed
 * last. addFragment is a separate helper for the main_fragment container.
 */
package com.example.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.emicaluclator.loancalculations.R
import java.util.Stack

object ActivityStackManager {

    // 定义一个存储 Activity 的栈
    @JvmField val activityStack = Stack<Activity>()

    /** The same stack, for callers that ask for it by function. */
    @JvmName("activityStackOf")
    fun getActivityStack(): Stack<Activity> = activityStack

    // 退出应用程序
    @JvmStatic
    fun finishAll() {
        // Loops over a copy, so the loop is unaffected if finishing an activity changes
        // activityStack.
        val myActivityStack = ArrayList<Activity>(activityStack)
        for (activity in myActivityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    // 获取当前栈顶的 Activity
    fun getTopActivity(): Activity? {
        // Stack.lastElement throws NoSuchElementException on an empty stack, so an empty stack
        // returns null instead.
        return if (activityStack.isEmpty()) {
            null
        } else {
            activityStack.lastElement()
        }
    }

    // 将 Fragment 添加到 main_fragment 容器，已添加则跳过
    fun addFragment(fragmentManager: FragmentManager?, fragment: Fragment?, tag: String?) {
        // Null arguments make this return silently. An already-added fragment is also skipped,
        // because adding the same fragment twice throws IllegalStateException.
        if (fragmentManager == null || fragment == null || tag == null || fragment.isAdded) return
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.main_fragment, fragment, tag)
        // This commit does not throw after the host's state is saved, but the change may then be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
