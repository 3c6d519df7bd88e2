package com.lantaren.bean

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.CpCarBean

//骑行入场
data class EnterRoomRidesBean (
    @SerializedName("carUrl") var carUrl : String?,

    @SerializedName("nick") var nick : String?,

    @SerializedName("enterRoomDriftEffect") var enterRoomDriftEffect : String?,

    @SerializedName("enterRoomDriftEffectType") var enterRoomDriftEffectType : String?,
    @SerializedName("carResourceType") var carResourceType : String?,

    @SerializedName("cpStatus") var cpStatus : String?,
    @SerializedName("beCpUserName") var cpUserName : String?,
    @SerializedName("cpInfo") var cpInfo : CpCarBean?,
    @SerializedName("carCustomized") var carCustomized : Boolean? = null,
    @SerializedName("avatar") var avatar : String? = null
)
