/*
 * Three ways to read a color resource, all resolving through Resources.getColor with no theme.
 */
package com.lantaren.utils

import android.content.Context
import androidx.annotation.ColorRes

fun Context.getResourceColor(@ColorRes colorRes: Int): Int {
    return resources.getColor(colorRes, null)
}

fun getResourceColor(@ColorRes colorRes: Int, context: Context): Int = context.getResourceColor(colorRes)

/**
 * Its JVM signature would clash with the two-argument function above.
 */
@JvmName("getResourceColorOf")
fun @receiver:ColorRes Int.getResourceColor(context: Context): Int = context.getResourceColor(this)
