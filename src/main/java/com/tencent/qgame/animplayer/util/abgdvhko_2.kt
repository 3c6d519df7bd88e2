package com.tencent.qgame.animplayer.util

import android.content.Context
import com.example.common.utils.AppUtils
import com.example.common.utils.DisplayUtils
import com.netease.nimlib.sdk.RequestCallback

/**
 * The app's own helpers kept under this name (not part of the VAP player): dp to px and compact
 * coin text. An instance is the callback of IM requests whose outcome nobody waits for.
 */
class abgdvhko_2<T> : RequestCallback<T> {
    override fun onSuccess(param: T?) {
    }

    override fun onFailed(code: Int) {
    }

    override fun onException(exception: Throwable?) {
    }

    companion object {
        /** [dp] in pixels for [context]'s density. */
        @JvmStatic
        fun abxieqzw(context: Context, dp: Float): Int = DisplayUtils.dpToPx(context, dp)

        /** A coin or diamond amount as compact text, e.g. "1250000" -> "1.25M"; null gives "". */
        @JvmStatic
        fun absllqlh(value: String?): String = AppUtils.formatCompactNumber(value)
    }
}
