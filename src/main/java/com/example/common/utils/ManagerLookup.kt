/*
 * Returns the ActivityManager system service from the application context, or null when the
 * service is not one.
 */
package com.example.common.utils

import android.app.ActivityManager
import com.example.common.basemvp.base.BaseApplication

internal class ManagerLookup : () -> Any? {
    override fun invoke(): Any? {
        val managerService = BaseApplication.mContext.getSystemService("activity")
        return if (managerService is ActivityManager) managerService else null
    }
}
