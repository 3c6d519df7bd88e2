package com.example.common.basemvvm

import android.content.Context
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils

/** [dp] in pixels for [context]'s density, converted by [utils]. */
fun resolveSize(context: Context, utils: DisplayUtils.Companion, dp: Float): Int = utils.dpToPx(context, dp)

/** [dp] in pixels for the application's density. */
fun BaseApplication.Companion.resolveSize(utils: DisplayUtils.Companion, dp: Float): Int = resolveSize(mContext, utils, dp)
