package com.selrevik.module_main.ui.attachments.base

import com.google.gson.annotations.SerializedName

/**
 * [AttachmentData:说明] 消息实体
 */
data class AttachmentData<T>(
    @SerializedName("type")
    var type: Int = -1,
    @SerializedName("data")
    var data: T? = null
)
