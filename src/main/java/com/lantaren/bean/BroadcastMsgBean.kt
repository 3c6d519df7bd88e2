/*
 * Carries one nullable text field that Gson fills from the JSON key "text".
 */
package com.lantaren.bean

import com.google.gson.annotations.SerializedName

data class BroadcastMsgBean(
    @SerializedName("text") private var text:String?
)
