/*
 * Describes a typed action that Gson serializes as a "type" code plus a "params" payload.
 */
package com.lantaren.ui.fragment.game.baishun.jsinterface

import app.mic.UpDownMicBean
import com.google.gson.annotations.SerializedName

sealed class BaiShunJsAction<T>(
    @SerializedName("type")
    private val type: Int,
    @SerializedName("params")
    private val params: T
) {
    /**
     * Uses type 4, and maps isUp true to 0 and false to 1 in the bean's first argument.
     */
    class UserInfoAction(
        userId: String,
        seat: Int,
        isUp: Boolean
    ) : BaiShunJsAction<UpDownMicBean>(
        4,
        UpDownMicBean(if (isUp) 0 else 1, userId, seat)
    )
}
