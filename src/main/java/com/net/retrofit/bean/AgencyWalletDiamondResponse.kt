package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 代理钱包-钻石余额
 */
data class AgencyWalletDiamondResponse(

    @SerializedName("diamond")
    val diamond: String?

) : Serializable
