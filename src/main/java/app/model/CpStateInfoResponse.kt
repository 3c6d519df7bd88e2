/*
 * Carries cp state for a user and a cp partner, as Gson reads it from JSON keys named in each
 * @SerializedName: both sides' ids, nicknames, avatars, headwear, level and experience progress,
 * and image URLs.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key arrives as null. cpLevel, cpExValue and
 * hasNextLevel are strings while the next-level values are Int, so comparing them needs parsing.
 * Gson fills fields without this constructor, so the cpSvgaUrl default holds only for Kotlin-built
 * instances.
 */
data class CpStateInfoResponse(
    @SerializedName("cpBgImage")
    val cpBgImage: String?,
    @SerializedName("cpDays")
    val cpDays: String?,
    @SerializedName("cpExValue")
    val cpExValue: String?,
    @SerializedName("cpHeadWearUrl")
    val cpHeadWearUrl: String?,
    @SerializedName("cpLevel")
    val cpLevel: String?,
    @SerializedName("cpNextLevel")
    val cpNextLevel: Int?,
    @SerializedName("cpNextLevelExValue")
    val cpNextLevelExValue: Int?,
    @SerializedName("cpNextLevelNeedExValue")
    val cpNextLevelNeedExValue: Int?,
    @SerializedName("cpStatus")
    val cpStatus: String?,
    @SerializedName("cpUserAvatar")
    val cpUserAvatar: String?,
    @SerializedName("cpUserId")
    val cpUserId: String?,
    @SerializedName("cpUserNickname")
    val cpUserNickname: String?,
    @SerializedName("hasNextLevel")
    val hasNextLevel: String?,
    @SerializedName("headWearUrl")
    val headWearUrl: String?,
    @SerializedName("headWearUrlCustomized")
    val headWearUrlCustomized: Boolean?,
    @SerializedName("cpHeadWearUrlCustomized")
    val cpHeadWearUrlCustomized: Boolean?,
    @SerializedName("houseUrl")
    val houseUrl: String?,
    @SerializedName("loveUrl")
    val loveUrl: String?,
    @SerializedName("userAvatar")
    val userAvatar: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("userNickname")
    val userNickname: String?,
    @SerializedName("cpHeadWearUrlType")
    val cpHeadWearUrlType: String?,
    @SerializedName("headWearUrlType")
    val headWearUrlType: String?,
    @SerializedName("cpSvgaUrl")
    val cpSvgaUrl: String? = null
)
