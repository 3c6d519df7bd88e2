/*
 * Holds a user's level data as Gson maps it from the JSON keys in @SerializedName.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * curLevelPoint and nextLevelNeedPoint are var and non-null Ints, so code can change them after
 * parsing, unlike the other fields.
 */
data class LevelInfoResponse(
        @SerializedName("avatar") val avatar: String?,//头像
        @SerializedName("curLevel") val curLevel: Int?,//当前等级,为空
        @SerializedName("curLevelIcon") val curLevelIcon: String?,//id级别特权图标url
        @SerializedName("curLevelPoint") var curLevelPoint: Int,//当前id级别积分
        @SerializedName("levelConfList") val levelConfList: List<LevelConf?>?,//等级列表
        @SerializedName("nextLevelNeedPoint") var nextLevelNeedPoint: Int,//升级需要积分
        @SerializedName("nickname") val nickname: String?,//昵称
        @SerializedName("progress") val progress: Double?,//当前等级经验值进度百分比
        @SerializedName("nextLevel") val nextLevel: String?,//下一等级
)
