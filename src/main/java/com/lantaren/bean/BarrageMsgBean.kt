/*
 * Maps one barrage message from Gson: its text, the sending user, and two extra strings,
 * formatName and barrage; content just returns text.
 */
package com.lantaren.bean

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.LantaRenInfoBean

data class BarrageMsgBean(
    @SerializedName("text")
    var text: String?,
    @SerializedName("user") var user: LantaRenInfoBean.User?,
    @SerializedName("formatName") var formatName: String?,
    @SerializedName("barrage") var barrage: String?,
) {
    /** The text shown on screen: the message itself. */
    val content: String? get() = text
}
