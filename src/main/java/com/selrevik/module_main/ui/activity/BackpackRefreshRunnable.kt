/*
 * A Runnable that, depending on its branch, clears parentEnabled on a privacy settings activity or
 * refreshes the current backpack fragment.
 */
package com.selrevik.module_main.ui.activity

import androidx.appcompat.app.AppCompatActivity
import com.selrevik.module_main.ui.fragment.userBackpack.BaseBackFragment

class BackpackRefreshRunnable(
    val activity: AppCompatActivity,
    val branch: Int
) : Runnable {
    override fun run() {
        when (branch) {
            0 -> {
                val code = PrivacySettingActivity.requestCode
                (activity as PrivacySettingActivity).parentEnabled = false
            }
            else -> {
                val code = UserBackpackActivity.DEFAULT_INDEX
                // The fragment at initialIndex must be a BaseBackFragment, or the cast throws.
                val target = activity as UserBackpackActivity
                (target.fragments[target.initialIndex] as BaseBackFragment<*>).refresh()
            }
        }
    }
}
