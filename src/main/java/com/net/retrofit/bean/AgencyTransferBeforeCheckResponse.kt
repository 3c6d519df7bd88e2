package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 代理转让操作前的校验
 */
data class AgencyTransferBeforeCheckResponse(

    @SerializedName("receiverId")
    val receiverId: String?,

    @SerializedName("receiverName")
    val receiverName: String?,

    @SerializedName("receiverAvatar")
    val receiverAvatar: String?,

    @SerializedName("availableBalance")
    val availableBalance: String?,

    @SerializedName("quantity")
    val quantity: String?,

    @SerializedName("currentBalance")
    val currentBalance: String?

) : Serializable
