package app.model

import com.google.gson.annotations.SerializedName

/**
 * 我的 CP 排行接口数据模型
 *
 * @param avatar              用户头像 URL
 * @param cpAvatar            CP 对象头像 URL
 * @param cpUserId            CP 对象 ID
 * @param cpUserNickname      CP 对象昵称
 * @param exVal               榜单数值
 * @param hasCp               是否绑定 CP
 * @param hasRank             是否入榜
 * @param nickname            用户昵称
 * @param rankIndex           排名序号（字符串）
 * @param userId              当前用户 ID
 * @param cpDays              CP 天数
 * @param cpLevelIcon         CP 等级图标 URL
 * @param rankingListHiddenSwitch      排行榜隐藏开关
 * @param cpRankingListHiddenSwitch    CP 隐藏开关
 * @param userIdIsSelf        是否为登录用户本人
 * @param cpUserIdIsSelf      CP 对象是否为登录用户本人
 */
data class MyCpRankResponse(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("cpAvatar") val cpAvatar: String?,
    @SerializedName("cpUserId") private val cpUserId: String?,
    @SerializedName("cpUserNickname") val cpUserNickname: String?,
    @SerializedName("exVal") val exVal: String?,
    @SerializedName("hasCp") val hasCp: String?,
    @SerializedName("hasRank") val hasRank: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("rankIndex") val rankIndex: String?,
    @SerializedName("userId") private val userId: String?,
    @SerializedName("cpDays") val cpDays: String?,
    @SerializedName("cpLevelIcon") val cpLevelIcon: String,
    @SerializedName("rankingListHiddenSwitch") val rankingListHiddenSwitch: String? = null,
    @SerializedName("cpRankingListHiddenSwitch") val cpRankingListHiddenSwitch: String? = null,
    @SerializedName("userIdIsSelf") private val userIdIsSelf: Boolean? = null,
    @SerializedName("cpUserIdIsSelf") private val cpUserIdIsSelf: Boolean? = null
)
