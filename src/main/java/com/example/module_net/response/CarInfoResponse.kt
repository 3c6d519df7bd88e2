/*
 * Gson model holding image URLs, room, level, guild, nameplate and decoration values for one
 * record, read from JSON keys named by @SerializedName and made Serializable so the whole object
 * can be passed on. Read-only aliases expose vipLevel and the two homepage decoration fields under
 * other names. The companion builds a new instance that swaps in four list fields and carries
 * every other value over from the source, including medalUrl.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property except beautyId is nullable, so any other JSON key may be missing or null. Only
 * vipCoverV2Url, noVipDefaultCoverV2Url and vipExpireDate have Kotlin defaults, which lets
 * constructor callers leave those three out.
 */
data class CarInfoResponse(
    @SerializedName("charmLevelPicUrl")
    val charmLevelPicUrl:String?,
    @SerializedName("inRoom")
    val inRoom:Boolean?,
    @SerializedName("roomCover")
    val roomCover:String?,
    @SerializedName("vipCoverUrl")
    val vipCoverUrl:String?,
    @SerializedName("vipCoverV2Url")
    val vipCoverV2Url:String? = null,
    @SerializedName("vipLevelUrl")
    val vipLevelUrl:String?,
    @SerializedName("wealthLevelPicUrl")
    val wealthLevelPicUrl:String?,
    @SerializedName("roomId")
    val roomId:String?,
    @SerializedName("vipLevel")
    val vipLevel:Int?,
    @SerializedName("userRole")
    val userRole:String?,
    @SerializedName("cuteId")
    val cuteId:String?,
    @SerializedName("head")
    val head:String?,
    @SerializedName("headType")
    val headType:String?,
    @SerializedName("medals")
    var medals:List<String>?,
    @SerializedName("levelPicList")
    var levelPicList:List<String>?,
    @SerializedName("guildRoleLogo")
    var guildRoleLogo:String?,
    @SerializedName("bdlogo")
    var bdlogo:String?,
    @SerializedName("isGuildMaster")
    val isGuildMaster:String?,

    @SerializedName("guildName")
    val guildName:String?,
    @SerializedName("noVipDefaultCoverUrl")
    val noVipDefaultCoverUrl:String?,
    @SerializedName("noVipDefaultCoverV2Url")
    val noVipDefaultCoverV2Url:String? = null,

    @SerializedName("vipExpireDate")
    val vipExpireDate:String? = null,
    @SerializedName("nameplateList")
    val nameplateList:List<String>?,
    @SerializedName("nameplateTextList")
    val nameplateTextList:List<String>?,
    @SerializedName("avatar")
    val avatar:String?,// 个人頭像
    @SerializedName("beautyId")
    val beautyId:Boolean,// 美丽id
    @SerializedName("guildRole")
    val guildRole:String?,// guildRole
    @SerializedName("goldAgentPicUrl")
    val goldAgentPicUrl:String?,
    @SerializedName("homepageDecorationAnimUrl")
    val homepageDecorationAnimUrl:String?,
    @SerializedName("homepageDecorationAnimType")
    val homepageDecorationAnimType:String?


) : Serializable {
    // This property is declared outside the constructor, so the data-class equals, hashCode,
    // toString and copy all ignore it. The private setter limits writes to this class, where
    // copyWithLists uses it, and to Gson's reflective field writes.
    @SerializedName("medalUrl")
    var medalUrl: String? = null
        private set

    /** The user's VIP level as the animated-avatar check compares it (AlbumUploadCallback). */
    val count: Int?
        get() = vipLevel
    // These are read-through aliases: decorationAnimUrl returns homepageDecorationAnimUrl, and the
    // next line makes decorationAnimType return homepageDecorationAnimType the same way.
    val decorationAnimUrl: String? get() = homepageDecorationAnimUrl
    val decorationAnimType: String? get() = homepageDecorationAnimType

    // Holds copyWithLists, which is called as CarInfoResponse.copyWithLists without needing an
    // instance.
    companion object {
        // 提供一个方法来复制对象，并替换指定的 List<String>? 字段
        fun copyWithLists(
            source: CarInfoResponse,
            newMedals: List<String>? = null,
            newLevelPicList: List<String>? = null,
            newNameplateList: List<String>? = null,
            newNameplateTextList: List<String>? = null
        ): CarInfoResponse {
            // Each list parameter defaults to null, so any list that is left out is cleared rather
            // than kept. For example, copyWithLists(src, newMedals = listOf("a")) gives null
            // levelPicList, nameplateList and nameplateTextList. The other fields keep the
            // source's references. medalUrl is set inside also because the constructor has no
            // parameter for it.
            return CarInfoResponse(
                charmLevelPicUrl = source.charmLevelPicUrl,
                inRoom = source.inRoom,
                roomCover = source.roomCover,
                vipCoverUrl = source.vipCoverUrl,
                vipCoverV2Url = source.vipCoverV2Url,
                vipLevelUrl = source.vipLevelUrl,
                wealthLevelPicUrl = source.wealthLevelPicUrl,
                roomId = source.roomId,
                vipLevel = source.vipLevel,
                userRole = source.userRole,
                cuteId = source.cuteId,
                head = source.head,
                headType = source.headType,
                medals = newMedals,  // 使用新的字段值
                levelPicList = newLevelPicList,  // 使用新的字段值
                guildRoleLogo = source.guildRoleLogo,
                bdlogo = source.bdlogo,
                isGuildMaster = source.isGuildMaster,
                guildName = source.guildName,
                noVipDefaultCoverUrl = source.noVipDefaultCoverUrl,
                noVipDefaultCoverV2Url = source.noVipDefaultCoverV2Url,
                vipExpireDate = source.vipExpireDate,
                nameplateList = newNameplateList,  // 使用新的字段值
                nameplateTextList = newNameplateTextList,  // 使用新的字段值
                avatar = source.avatar,
                beautyId = source.beautyId,
                guildRole = source.guildRole,
                goldAgentPicUrl = source.goldAgentPicUrl,
                homepageDecorationAnimUrl = source.homepageDecorationAnimUrl,
                homepageDecorationAnimType = source.homepageDecorationAnimType
            ).also { it.medalUrl = source.medalUrl }
        }
    }
}
