/*
 * Describes one user row in a voice room ranking, as Gson maps it from JSON: the gift value,
 * profile display fields (avatar, level pictures, medals, VIP and guild data), and the online and
 * self flags.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

/**
 * 语音房内用户排名相关实体类
 */
data class LantaRenRankingUserResponse(
    @SerializedName("giftValue")
    var giftValue: String?,

    @SerializedName("avatar")
    var avatar: String?,

    @SerializedName("head")
    var head: String?,

    /**
     * 是否自定义头像：布尔型
     */
    @SerializedName("headCustomized")
    var headCustomized: Boolean?,

    @SerializedName("id")
    var id: String?,

    @SerializedName("nickname")
    var nickname: String?,

    @SerializedName("levelPicList")
    var levelPicList: List<String>?,

    /**
     * 性别
     */
    @SerializedName("gender")
    var gender: String?,

    /**
     * 头像类型
     */
    @SerializedName("headResourceType")
    var headResourceType: String?,

    /**
     * 用户类型
     */
    @SerializedName("userType")
    var userType: String?,

    @SerializedName("medals")
    var medals: List<String>?,

    @SerializedName("vipLevel")
    var vipLevel: String?,

    @SerializedName("vipLevelUrl")
    val vipLevelUrl: String? = null,

    @SerializedName("guildRoleLogo")
    val guildRoleLogo: String?,

    @SerializedName("bdlogo")
    val bdlogo: String?,

    /**
     * 是否为会长
     */
    @SerializedName("isGuildMaster")
    val isGuildMaster: String?,

    @SerializedName("guildName")
    val guildName: String?,

    /**
     * 在线状态：值为 "2" 时在线
     */
    @SerializedName("userStatus")
    val userStatus: String? = null,

    /**
     * 是否为自己：布尔类型，true是自己
     */
    @SerializedName("isSelf")
    val isSelf: Boolean? = false
) {
    /**
     * The user types are normal and hidden, but userType is kept as a raw String and this class
     * never maps it to these constants.
     */
    enum class UserTypeEnum {
        /**
         * 正常用户
         */
        NORMAL,

        /**
         * 隐身
         */
        HIDDEN,
    }

    /**
     * Because some parameters lack defaults, Gson creates this class without calling its
     * constructor, so the defaults on userStatus and isSelf apply only to Kotlin construction and
     * an absent key parses as null.
     */
    fun getIsOnline(): Boolean {
        // The nullable String equals extension does an exact, case-sensitive match: "2" gives
        // true, while "1", " 2" or null give false.
        return userStatus.equals("2")
    }
}
