package com.net.retrofit.bean

import app.model.NameplateListAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this from the room-info JSON. Every property is nullable with a null default, so a
 * missing key stays null. Note that enterRoomDriftEffect is read from the JSON key
 * "enterRoomDriftEffectV2", not from its own name. The status flags below are exact,
 * case-sensitive string matches, so a null or unexpected value reads as false. Because identity
 * holds a single value, isOwner and isIdentityManager are never both true. Every nested type
 * declared here implements Serializable so the whole bean can be serialized together.
 */
data class LantaRenInfoBean(

    /**
     * picture
     */
    @SerializedName("bgUrl")
    var bgUrl: String? = null,

    /**
     * background type
     */
    @SerializedName("bgType")
    var bgType: String? = null,
    /**
     * vehicle url
     */
    @SerializedName("carUrl")
    var carUrl: String? = null,

    @SerializedName("followStatus")
    var followStatus: String? = null,
    /**
     * greeting
     */
    @SerializedName("greeting")
    var greeting: String? = null,
    /**
     * identity
     */
    @SerializedName("identity")
    var identity: String? = null,

    /**
     * seat list
     */
    @SerializedName("micInfoList")
    var micInfoList: List<MicInfo>? = null,
    /**
     * mic mode
     */
    @SerializedName("micMode")
    var micMode: String? = null,
    /**
     * microphone type
     */
    @SerializedName("micType")
    var micType: String? = null,
    /**
     * number of people
     */
    @SerializedName("onlineNum")
    var onlineNum: String? = null,

    /**
     * head list
     */
    @SerializedName("onlineUserAvatarList")
    var onlineUserAvatarList: List<String>? = null,

    /**
     * user
     */
    @SerializedName("owner")
    var owner: User? = null,
    /**
     * is there a password
     */
    @SerializedName("passwordStatus")
    var passwordStatus: String? = null,
    /**
     * Room Notice
     */
    @SerializedName("roomAnnouncement")
    var roomAnnouncement: String? = null,
    /**
     * Room ID
     */
    @SerializedName("roomId")
    var roomId: String? = null,

    @SerializedName("rtcTokenSegList")
    var rtcTokenSegList: List<String>? = null,
    @SerializedName("rtcToken")
    var rtcToken: String? = null,
    /**
     * platform announcement
     */
    @SerializedName("sysAnnouncement")
    var sysAnnouncement: String? = null,

    @SerializedName("allChannelImChatRoomId")
    var allChannelImChatRoomId: String? = null,
    @SerializedName("imChatRoomId")
    var imChatRoomId: String? = null,
    @SerializedName("rtcRoomId")
    var rtcRoomId: String? = null,
    @SerializedName("rtcUserId")
    var rtcUserId: String? = null,
    /**
     * mix id
     */
    @SerializedName("rtcMixStreamId")
    var rtcMixStreamId: String? = null,
    /**
     * stream id
     */
    @SerializedName("rtcUserStreamId")
    var rtcUserStreamId: String? = null,
    /**
     * animation
     */
    @SerializedName("enterRoomDriftEffectV2")
    var enterRoomDriftEffect: String? = null,
    /**
     * animation type
     */
    @SerializedName("enterRoomDriftEffectType")
    var enterRoomDriftEffectType: String? = null,
    /**
     * room name
     */
    @SerializedName("roomName")
    var roomName: String? = null,
    /**
     * roomCuteId
     */
    @SerializedName("roomCuteId")
    var roomCuteId: String? = null,
    /**
     * cover
     */
    @SerializedName("cover")
    var cover: String? = null,
    /**
     * vehicle resource type
     */
    @SerializedName("carResourceType")
    var carResourceType: String? = null,

    /**
     * portrait
     */
    @SerializedName("head")
    var head: String? = null,


    /**
     * VIP level url
     */
    @SerializedName("vipLevelUrl")
    var vipLevelUrl: String? = null,


    /**
     * level pictures
     */
    @SerializedName("levelPicList")
    var levelPicList: List<String>? = null,


    @SerializedName("roomPkInfo")
    var roomPkInfo: LantaRenPkInfoBean? = null,
    @SerializedName("timestamp")
    var timestamp: Long? = null,

    /**
     * music playing status
     */
    @SerializedName("playMusicStatus")
    var playMusicStatus: String? = null,

    @SerializedName("cpStatus")
    var cpStatus: String? = null,
    @SerializedName("beCpUserName")
    var beCpUserName: String? = null,
    @SerializedName("rank")
    var rank: Int? = null,
    @SerializedName("goldValue")
    var goldValue: String? = null,
    @SerializedName("roomCpGroupList")
    var roomCpGroupList: List<RoomCpGroup>? = null,

    @SerializedName("cpInfo")
    var cpInfo: CpCarBean? = null,
    @SerializedName("obviRiaSetting")
    var obviRiaSetting: ObviRiaSettingBean? = null,

    /**
     * whether the vehicle is customized
     */
    @SerializedName("carCustomized")
    var carCustomized: Boolean? = null


) : Serializable {

    /**
     * presence of password
     */
    val isPasswordYes: Boolean
        get() = passwordStatus == "YES"

    /**
     * Administrator
     */
    val isIdentityManager: Boolean
        get() = identity == "MANAGER"

    /** [isIdentityManager] and [roomId] under the names the more-user dialog reads. */
    val isManager: Boolean
        get() = isIdentityManager

    val id: String?
        get() = roomId

    /**
     * followed
     */
    val isFollow: Boolean
        get() = followStatus == "FOLLOW"

    /**
     * owner
     */
    val isOwner: Boolean
        get() = identity == "OWNER"

    /**
     * CP user (cpStatus "YES")
     */
    val isCpUser: Boolean
        get() = cpStatus == "YES"

    /**
     * whether to open free
     */
    val isFree: Boolean
        get() = micType == "FREE"

    /**
     * whether the music is playing
     */
    val isPlayingMusic: Boolean
        get() = playMusicStatus == "PLAY"

    /**
     * room notice, as the notice editor reads it
     */
    val announcement: String?
        get() = roomAnnouncement

    /** Replaces the seat list with the one the mic-list stream delivered. */
    fun updateMicList(list: List<MicInfo>) {
        micInfoList = list
    }


    // One seat in micInfoList. Constructor parameters have no defaults, so Gson sets the fields
    // directly and a key absent from the JSON leaves its field null. micSeatPosition has no
    // @SerializedName, so Gson maps it by its field name; if that key is absent it is a primitive
    // Int and stays 0, which cannot be told apart from seat 0. isOpen and isLocked read two
    // separate fields, so a seat can be open and locked at the same time.
    data class MicInfo(
        @SerializedName("lock")
        var lock: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("user")
        var user: User?,

        var micSeatPosition: Int,
        /**
         * game microphone information
         */
        @SerializedName("gameMic")
        val gameMic: String?
    ) : Serializable {
        /**
         * opening status
         */
        val isOpen: Boolean
            get() = status == "OPEN"

        /**
         * Only the exact string "LOCK" counts as locked. Null or any other value, including
         * lowercase, returns false.
         */
        fun isLocked(): Boolean {
            return lock == "LOCK"
        }

        // The names the 30-seat fragment diffs by: lock state, game seat and open state.
        val micIndex get() = lock
        val micGame get() = gameMic
        val micStatus get() = status

        /** The user on this seat, if any. */
        fun micUser(): User? = user
    }


    // A user entry shared by the room owner and seat occupants. id is read from "id" or, failing
    // that, "userId", and nickname from "nickname" or "nick", so both payload shapes fill the same
    // fields. nameplateTextList is parsed through NameplateListAdapter rather than Gson's default
    // list handling.
    data class User(
        /**
         * icon
         */
        @SerializedName("avatar")
        var avatar: String?,
        /**
         * portrait
         */
        @SerializedName("head")
        var head: String?,
        /**
         * ID
         */
        @SerializedName(value = "id", alternate = ["userId"])
        var id: String?,
        /**
         * nickname
         */
        @SerializedName(value = "nickname", alternate = ["nick"])
        var nickname: String?,

        /**
         * level pictures
         */
        @SerializedName("levelPicList")
        var levelPicList: List<String>?,

        @SerializedName("headCustomized")
        var headCustomized: Boolean? = false,


        /**
         * stream id
         */
        @SerializedName("rtcUserStreamId")
        var rtcUserStreamId: String? = null,
        /**
         * number of received gifts
         */
        @SerializedName("recvNum")
        var recvNum: String? = null,
        /**
         * region
         */
        @SerializedName("region")
        var region: String? = null,
        /**
         * role
         */
        @SerializedName("identity")
        var identity: String? = null,
        /**
         * head resource type
         */
        @SerializedName("headResourceType")
        var headResourceType: String? = null,

        /** vip current level */
        @SerializedName("vipLevel")
        var vipLevel: Int? = null,

        /** exclusive bubble url */
        @SerializedName("exclusiveBubbleUrl")
        var exclusiveBubbleUrl: String? = null,

        @SerializedName("medals")
        var medals: List<String>? = null,

        /**
         * VIP level url
         */
        @SerializedName("vipLevelUrl")
        var vipLevelUrl: String? = null,
        /**
         * guild role logo
         */
        @SerializedName("guildRoleLogo")
        var guildRoleLogo: String? = null,
        @SerializedName("bdlogo")
        var bdlogo: String? = null,
        /**
         * whether it is master
         */
        @SerializedName("isGuildMaster")
        val isGuildMaster: String? = null,
        /**
         * group name
         */
        @SerializedName("guildName")
        val guildName: String? = null,
        /**
         * nameplate
         */
        @SerializedName("nameplateList")
        val nameplateList: List<String>? = null,

        /** nameplate text */
        @JsonAdapter(NameplateListAdapter::class)
        @SerializedName("nameplateTextList")
        val nameplateTextList: List<NameplateText>? = null,

        /** microphone wearing picture*/
        @SerializedName("micWearUrl")
        val micWearUrl: String? = null,

        /** RTC user id */
        @SerializedName("rtcUserId")
        var rtcUserId: String? = null,

        /** wealth level */
        @SerializedName("wealthLevel")
        var wealthLevel: Int? = null,

        /** Can you give gifts yourself*/
        @SerializedName("canSelfGift")
        var canSelfGift: Boolean? = false,

        /** Number of received diamonds */
        @SerializedName("recvDiamondNum")
        var recvDiamondNum: String? = null,


        ) : Serializable {
        // Same rule as the room-level isOwner, but it checks this user's own identity field, not
        // the viewer's.
        fun isOwner(): Boolean {
            return identity == "OWNER"
        }

        // Exact match on "MANAGER". An owner returns false here, so check isOwner() separately
        // when both roles should pass.
        fun isManager(): Boolean {
            return identity == "MANAGER"
        }

        // The names the 30-seat fragment reads: head frame, its customized flag, received charm
        // and the RTC stream id that keys the volume map.
        val headwear get() = head
        val headwearEnabled get() = headCustomized
        val charm get() = recvDiamondNum
        val uid get() = rtcUserStreamId

    }


    // userIds lists the users grouped under one detailId. Both values may be null if the keys are
    // missing.
    data class RoomCpGroup(
        @SerializedName("detailId")
        val detailId: String?,
        @SerializedName("userIds")
        val userIds: List<String>?,
    ) : Serializable


}
