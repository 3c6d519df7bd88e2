/*
 * Handles launch-screen taps: kind 0 is the ad tap and proceeds only when the ad allows a jump;
 * any other kind calls goMain directly.
 */
package com.selrevik.module_login.ui.activity

import android.view.View

// 启动页点击：0 为广告点击（jumpStatus 为 YES 时隐藏广告并进入主页），其余直接进入主页。
class LaunchClickListener(val activity: LaunchActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A null advertisement also fails this check, so the tap then does nothing.
                if (activity.advertisement?.jumpStatus != "YES") {
                    return
                }
                // Turned off first so that further taps on this view cannot start goMain again.
                v.isClickable = false
                activity.openAdOnJump = true
                activity.mBinding.header.visibility = View.GONE
                activity.goMain()
            }
            else -> activity.goMain()
        }
    }
}
