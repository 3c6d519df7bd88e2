/*
 * Defines the message attachment with type code 25, whose payload carries the completed,
 * background and floating images with their resource types, the owner, the rewarded users, the
 * room id and the completed cover image and its type. Gson fills each property from the key named
 * in its SerializedName annotation rather than from the Kotlin name, so activityGearDriftPic is
 * read from the "activityGearDriftPicV2" key. The payload and user classes are Serializable, like
 * the attachment itself.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LantaRenActLevelUpGradeAttachment :
    BaseAttachment<LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg>(),
    Serializable {

    override fun getType(): Int {
        return 25
    }

    /**
     * Every field except rewardUserVOList is declared nullable, so code reading this payload must
     * allow for missing images, resource types, owner, room id and cover.
     */
    data class LantaRenActLevelUpGradeMsg(
        @SerializedName("activityGearCompletedPic") val activityGearCompletedPic: String?,  //完成图片
        @SerializedName("activityGearCompletedPicResourceType") val activityGearCompletedPicResourceType: String?,  //类型
        @SerializedName("activityGearCompletedPicBg") val activityGearCompletedPicBg: String?,  //完成背景图片
        @SerializedName("activityGearCompletedPicBgResourceType") val activityGearCompletedPicBgResourceType: String?, //类型
        @SerializedName("activityGearDriftPicV2") val activityGearDriftPic: String?, //漂浮图片
        @SerializedName("activityGearDriftPicResourceType") val activityGearDriftPicResourceType: String?, //漂浮图片类型
        @SerializedName("owner") val owner: LantaRenActLevelUpGradeBean?, //房主
        @SerializedName("rewardUserVOList") val rewardUserVOList: List<LantaRenActLevelUpGradeBean>, //奖励的用户列表
        @SerializedName("roomId") var roomId: String?, //房间id
        @SerializedName("activityCoverCompletedAfter") var activityCoverCompletedAfter: String?, //完成后封面图片
        @SerializedName("activityCoverResourceTypeCompletedAfter") var activityCoverResourceTypeCompletedAfter: String? //完成后封面类型
    ) : Serializable {

    }

    /**
     * The same user shape serves as the owner and as each entry of rewardUserVOList; all of its
     * fields are nullable.
     */
    data class LantaRenActLevelUpGradeBean(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("rewardPic") val rewardPic: String?,
        @SerializedName("head") var head: String?,
        @SerializedName("headCustomzied") var headCustomzied: Boolean?,
        @SerializedName("headResourceType") var headResourceType: String?,
        @SerializedName("vipLevel") var vipLevel: String?
    ) : Serializable
}
