/*
 * Holds one user's profile as Gson decodes it from JSON, field by field under the @SerializedName
 * keys, with a nested CpStateInfo block that carries a second user's id, nickname and avatar next
 * to the first user's. Nearly every value stays a nullable String or a raw Any?, so callers do any
 * parsing into numbers, flags or enums. The class derives only a few values itself: isManager,
 * isOwner, beautyIdText and isShowGiftBoard. Private fields are reached through read-only ...Value
 * properties that return the stored value unchanged. Both classes are Serializable and define
 * toString, equals and hashCode by hand over their constructor fields. Of all the fields, callers
 * can reassign only muteStatus and blackStatus after decoding.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The parameters from guildRoleLogo onward have no default, so Kotlin generates no no-argument
 * constructor. The defaults here (null, or false for headWearUrlCustomized and isBeautyId)
 * therefore apply only when Kotlin code calls this constructor directly. By default, Gson builds
 * such an object without running any constructor and writes only the keys present in the JSON, so
 * an absent key stays null rather than false. The boolean-derived getters below compare with ==
 * true or == "YES" for that reason. Object-typed fields such as city, job, latitude and videoIntro
 * receive whatever generic structure Gson produces for the JSON value.
 */
class LantaRenUserInfoResponse(
    @SerializedName("acceptAudioCall")
    private val acceptAudioCall: String? = null,
    @SerializedName("acceptVideoCall")
    private val acceptVideoCall: String? = null,
    @SerializedName("active")
    private val active: String? = null,
    @SerializedName("age")
    private val age: String? = null,
    @SerializedName("areaId")
    private val areaId: String? = null,
    @SerializedName("audioCallPrice")
    private val audioCallPrice: String? = null,
    @SerializedName("auditUser")
    private val auditUser: String? = null,
    @SerializedName("auxiliary")
    private val auxiliary: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("birthDate")
    private val birthDate: String? = null,
    @SerializedName("charmLevel")
    private val charmLevel: String? = null,
    @SerializedName("city")
    private val city: Any? = null,
    @SerializedName("constellation")
    private val constellation: String? = null,
    @SerializedName("createdAt")
    private val createdAt: String? = null,
    @SerializedName("cuteId")
    val cuteId: String? = null,
    @SerializedName("diamonds")
    private val diamonds: String? = null,
    @SerializedName("expectingTags")
    private val expectingTags: String? = null,
    @SerializedName("fansCount")
    private val fansCount: String? = null,
    @SerializedName("gender")
    private val gender: String? = null,
    @SerializedName("guildId")
    private val guildId: String? = null,
    @SerializedName("height")
    private val height: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("inCall")
    private val inCall: String? = null,
    @SerializedName("intro")
    private val intro: String? = null,
    @SerializedName("job")
    private val job: Any? = null,
    @SerializedName("lang")
    private val lang: String? = null,
    @SerializedName("lastActiveTime")
    private val lastActiveTime: String? = null,
    @SerializedName("latitude")
    private val latitude: Any? = null,
    @SerializedName("likeCount")
    private val likeCount: String? = null,
    @SerializedName("longitude")
    private val longitude: Any? = null,
    @SerializedName("medals")
    private val medals: List<String>? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("originRegion")
    private val originRegion: Any? = null,
    @SerializedName("pkgId")
    private val pkgId: String? = null,
    @SerializedName("pmPrice")
    private val pmPrice: String? = null,
    @SerializedName("realNameVerified")
    private val realNameVerified: String? = null,
    @SerializedName("realPersonVerified")
    private val realPersonVerified: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("relationship")
    private val relationship: Any? = null,
    @SerializedName("score")
    private val score: String? = null,
    @SerializedName("showLocation")
    private val showLocation: String? = null,
    @SerializedName("smallAvatar")
    private val smallAvatar: String? = null,
    @SerializedName("status")
    private val status: String? = null,
    @SerializedName("tags")
    private val tags: String? = null,
    @SerializedName("unlockChat")
    private val unlockChat: String? = null,
    @SerializedName("updatedAt")
    private val updatedAt: String? = null,
    @SerializedName("videoCallPrice")
    private val videoCallPrice: String? = null,
    @SerializedName("videoIntro")
    private val videoIntro: Any? = null,
    @SerializedName("vipLevel")
    private val vipLevel: String? = null,
    @SerializedName("visible")
    private val visible: String? = null,
    @SerializedName("wealthLevel")
    private val wealthLevel: String? = null,
    @SerializedName("weight")
    private val weight: String? = null,
    @SerializedName("friendCount")
    private val friendCount: String? = null,
    @SerializedName("followed")
    private val followed: Boolean? = null,
    @SerializedName("roomId")
    private val roomId: String? = null,
    @SerializedName("levelPicList")
    val levelPicList: List<String>? = null,
    @SerializedName("identity")
    private var identity: String? = null,
    @SerializedName("vipCover")
    private val vipCover: String? = null,
    @SerializedName("vipCoverResourceType")
    private val vipCoverResourceType: String? = null,
    @SerializedName("headWearUrl")
    val headWearUrl: String? = null,
    @SerializedName("headWearUrlCustomized")
    private val headWearUrlCustomized: Boolean? = false,
    @SerializedName("headWearUrlResourceType")
    private val headWearUrlResourceType: String? = null,
    @SerializedName("isBeautyId")
    private val isBeautyId: Boolean? = false,
    @SerializedName("vipLevelUrl")
    private val vipLevelUrl: String? = null,
    @SerializedName("guildRoleLogo")
    private val guildRoleLogo: String?,
    @SerializedName("bdlogo")
    private val bdlogo: String?,
    @SerializedName("isGuildMaster")
    private val isGuildMaster: String?,
    @SerializedName("guildName")
    private val guildName: String?,
    @SerializedName("nameplateList")
    private val nameplateList: List<String>?,
    @SerializedName("nameplateTextList")
    private val nameplateTextList: List<String>?,
    @SerializedName("muteStatus")
    var muteStatus: String?,
    @SerializedName("blackStatus")
    var blackStatus: String?,
    @SerializedName("cardBgColorUrl")
    private val cardBgColorUrl: String?,
    @SerializedName("cardAnimalHeadUrl")
    private val cardAnimalHeadUrl: String?,
    @SerializedName("cardAnimalHeadMarkUrl")
    private val cardAnimalHeadMarkUrl: String?,
    @SerializedName("cardScreenUrl")
    private val cardScreenUrl: String?,
    @SerializedName("cardScreenType")
    private val cardScreenType: String?,
    @SerializedName("cpStateInfo")
    private val cpStateInfo: CpStateInfo?,
    @SerializedName("showGiftBoard")
    private val showGiftBoard: String?,
    @SerializedName("cardBgColorValue")
    private val cardBgColorValue: String?,
    @SerializedName("countryCode")
    private val countryCode: String?
) : Serializable {

    // Returns the stored list reference itself, not a copy. It is null when the JSON had no
    // "medals" key or held null there, so callers must tell null apart from an empty list.
    val medalsValue: List<String>?
        get() = medals

    // Read by the user card when it opens the kick-out and clear-diamonds pickers.
    @SerializedName("sign")
    val sign: String? = null

    // Like sign, this is a body property, not a constructor parameter. Gson still fills it through
    // its serialized name, but toString, equals and hashCode below never read it. Two responses
    // that differ only in sign or wallet therefore compare equal and hash alike.
    @SerializedName("wallet")
    val wallet: String? = null

    // Returns the same value as the public headWearUrl field. The two reads can be used
    // interchangeably.
    val headWearUrlValue: String?
        get() = headWearUrl

    // Exposes the private guildRoleLogo value unchanged, null included. No fallback to bdlogo or
    // any other field is applied here.
    val guildRoleLogoValue: String?
        get() = guildRoleLogo

    val vipLevelUrlValue: String?
        get() = vipLevelUrl

    // Same value as the public region field. A missing key yields null here, not an empty string.
    val regionValue: String?
        get() = region

    val guildNameValue: String?
        get() = guildName

    // Returns the nested block as decoded. It is null whenever the JSON carried no "cpStateInfo"
    // object, so callers must null-check before reading cpUserIdValue or cpStatusValue.
    val cpStateInfoValue: CpStateInfo?
        get() = cpStateInfo

    // Passes the nullable Boolean through as is. After Gson decoding it can be null even though
    // the constructor default is false, so the value has three states.
    val headWearUrlCustomizedValue: Boolean?
        get() = headWearUrlCustomized

    val levelPicListValue: List<String>?
        get() = levelPicList

    // The level stays a String, so any numeric comparison needs parsing by the caller. A
    // non-numeric or null value is returned untouched.
    val vipLevelValue: String?
        get() = vipLevel

    val countryCodeValue: String?
        get() = countryCode

    val nameplateTextListValue: List<String>?
        get() = nameplateTextList

    // Both this property and nickName below read the same nickname field. Either can be used, and
    // they never disagree.
    val nicknameValue: String?
        get() = nickname

    // An alias of nicknameValue with different capitalisation. It returns the identical value.
    val nickName: String?
        get() = nickname

    val genderValue: String?
        get() = gender

    // Maps the three-state isBeautyId to text. Only an explicit true gives "YES"; false and null
    // both give "NO". The declared type is nullable, but the getter never returns null.
    val beautyIdText: String?
        get() = if (isBeautyId == true) "YES" else "NO"

    val cardAnimalHeadUrlValue: String?
        get() = cardAnimalHeadUrl

    // The comparison is exact and case-sensitive. For example, "MANAGER" gives true, while
    // "manager", "OWNER" or a null identity all give false. It can be false together with isOwner.
    val isManager: Boolean
        get() = identity == "MANAGER"

    val cardScreenUrlValue: String?
        get() = cardScreenUrl

    val cuteIdValue: String?
        get() = cuteId

    // Reads the same identity field as isManager, so at most one of the two is true. Both are
    // false when identity is null or holds any other value.
    val isOwner: Boolean
        get() = identity == "OWNER"

    // muteStatus is a public var, so this returns whatever was last assigned after decoding, not
    // necessarily the value from the server. Because the field also feeds equals and hashCode,
    // reassigning it changes both results for this instance.
    val muteStatusValue: String?
        get() = muteStatus

    val cardAnimalHeadMarkUrlValue: String?
        get() = cardAnimalHeadMarkUrl

    // Like muteStatusValue, this reflects any later assignment to the public var blackStatus
    // rather than only the decoded value.
    val blackStatusValue: String?
        get() = blackStatus

    // Returns the raw string from "cardBgColorValue". It is not checked or converted into a colour
    // here.
    val cardBgColorValueValue: String?
        get() = cardBgColorValue

    val nameplateListValue: List<String>?
        get() = nameplateList

    // Only the exact string "YES" enables the board. "yes", "1", "true", an empty string or null
    // all give false.
    val isShowGiftBoard: Boolean
        get() = showGiftBoard == "YES"

    val cardScreenTypeValue: String?
        get() = cardScreenType

    // Three states reach the caller: true, false, and null when the JSON lacked "followed".
    // Callers that treat null as false must do so themselves.
    val followedValue: Boolean?
        get() = followed

    // Age arrives as a String, and no conversion is done here. A null or non-numeric value is
    // returned as is.
    val ageValue: String?
        get() = age

    // Decoded from the "cpStateInfo" object and held by the outer response. It implements
    // Serializable, and because it is a field of the outer Serializable class, the outer object
    // can be serialized. cpStatus and cpUserId are public as well as exposed through getters. The
    // two Boolean vars have no setter here, so in practice only the deserializer writes them.
    class CpStateInfo(
        @SerializedName("cpBgImage")
        private val cpBgImage: String?,
        @SerializedName("cpDays")
        private val cpDays: String?,
        @SerializedName("cpExValue")
        private val cpExValue: String?,
        @SerializedName("cpHeadWearUrl")
        private val cpHeadWearUrl: String?,
        @SerializedName("cpHeadWearUrlType")
        private val cpHeadWearUrlType: String?,
        @SerializedName("cpLevel")
        private val cpLevel: String?,
        @SerializedName("cpNextLevel")
        private val cpNextLevel: String?,
        @SerializedName("cpNextLevelExValue")
        private val cpNextLevelExValue: String?,
        @SerializedName("cpNextLevelNeedExValue")
        private val cpNextLevelNeedExValue: String?,
        @SerializedName("cpStatus")
        val cpStatus: String?,
        @SerializedName("cpUserAvatar")
        private val cpUserAvatar: String?,
        @SerializedName("cpUserId")
        val cpUserId: String?,
        @SerializedName("cpUserNickname")
        private val cpUserNickname: String?,
        @SerializedName("hasNextLevel")
        private val hasNextLevel: String?,
        @SerializedName("headWearUrl")
        private val headWearUrl: String?,
        @SerializedName("headWearUrlCustomized")
        private var headWearUrlCustomized: Boolean?,
        @SerializedName("cpHeadWearUrlCustomized")
        private var cpHeadWearUrlCustomized: Boolean?,
        @SerializedName("headWearUrlType")
        private val headWearUrlType: String?,
        @SerializedName("houseUrl")
        private val houseUrl: String?,
        @SerializedName("loveUrl")
        private val loveUrl: String?,
        @SerializedName("userAvatar")
        private val userAvatar: String?,
        @SerializedName("userId")
        private val userId: String?,
        @SerializedName("userNickname")
        private val userNickname: String?,
    ) : Serializable {

        // Returns the first user's nickname in this block, which can differ from
        // cpUserNicknameValue, the other side's name.
        val userNicknameValue: String?
            get() = userNickname

        val headWearUrlValue: String?
            get() = headWearUrl

        val cpUserNicknameValue: String?
            get() = cpUserNickname

        val userAvatarValue: String?
            get() = userAvatar

        // A nullable Boolean with no default in this constructor. An absent key after Gson
        // decoding therefore yields null, which callers should not read as true.
        val cpHeadWearUrlCustomizedValue: Boolean?
            get() = cpHeadWearUrlCustomized

        // Returns the same value as the public cpUserId field. Both names are in use, and neither
        // adds a fallback.
        val cpUserIdValue: String?
            get() = cpUserId

        val headWearUrlCustomizedValue: Boolean?
            get() = headWearUrlCustomized

        val cpHeadWearUrlValue: String?
            get() = cpHeadWearUrl

        val cpDaysValue: String?
            get() = cpDays

        // Passes the raw status string through without mapping it to a fixed set of values. Null
        // means the key was absent.
        val cpStatusValue: String?
            get() = cpStatus

        val cpUserAvatarValue: String?
            get() = cpUserAvatar

        val loveUrlValue: String?
            get() = loveUrl

        val cpBgImageValue: String?
            get() = cpBgImage

        // Lists every constructor field, private ones included, in declaration order. Nested calls
        // from the outer toString print this block inline.
        override fun toString(): String {
            return "CpStateInfo(cpBgImage=$cpBgImage, cpDays=$cpDays, cpExValue=$cpExValue, cpHeadWearUrl=$cpHeadWearUrl, cpHeadWearUrlType=$cpHeadWearUrlType, cpLevel=$cpLevel, cpNextLevel=$cpNextLevel, cpNextLevelExValue=$cpNextLevelExValue, cpNextLevelNeedExValue=$cpNextLevelNeedExValue, cpStatus=$cpStatus, cpUserAvatar=$cpUserAvatar, cpUserId=$cpUserId, cpUserNickname=$cpUserNickname, hasNextLevel=$hasNextLevel, headWearUrl=$headWearUrl, headWearUrlCustomized=$headWearUrlCustomized, cpHeadWearUrlCustomized=$cpHeadWearUrlCustomized, headWearUrlType=$headWearUrlType, houseUrl=$houseUrl, loveUrl=$loveUrl, userAvatar=$userAvatar, userId=$userId, userNickname=$userNickname)"
        }

        // Compares each constructor field with Kotlin's ==, which is null-safe, so two null values
        // count as equal. The method returns on the first mismatch.
        override fun equals(other: Any?): Boolean {
            // Identity shortcut: an object always equals itself without any field checks.
            if (this === other) return true
            // The class is final, so this is-check admits only CpStateInfo instances. Null or any
            // other type returns false.
            if (other !is CpStateInfo) return false

            if (cpBgImage != other.cpBgImage) return false
            if (cpDays != other.cpDays) return false
            if (cpExValue != other.cpExValue) return false
            if (cpHeadWearUrl != other.cpHeadWearUrl) return false
            if (cpHeadWearUrlType != other.cpHeadWearUrlType) return false
            if (cpLevel != other.cpLevel) return false
            if (cpNextLevel != other.cpNextLevel) return false
            if (cpNextLevelExValue != other.cpNextLevelExValue) return false
            if (cpNextLevelNeedExValue != other.cpNextLevelNeedExValue) return false
            if (cpStatus != other.cpStatus) return false
            if (cpUserAvatar != other.cpUserAvatar) return false
            if (cpUserId != other.cpUserId) return false
            if (cpUserNickname != other.cpUserNickname) return false
            if (hasNextLevel != other.hasNextLevel) return false
            if (headWearUrl != other.headWearUrl) return false
            // Boolean? equality treats null, false and true as three distinct values. A block with
            // null here is not equal to one with false.
            if (headWearUrlCustomized != other.headWearUrlCustomized) return false
            if (cpHeadWearUrlCustomized != other.cpHeadWearUrlCustomized) return false
            if (headWearUrlType != other.headWearUrlType) return false
            if (houseUrl != other.houseUrl) return false
            if (loveUrl != other.loveUrl) return false
            if (userAvatar != other.userAvatar) return false
            if (userId != other.userId) return false
            if (userNickname != other.userNickname) return false

            // Reached only when all constructor fields matched. The hashCode below reads the same
            // fields, so equal blocks always produce equal hashes.
            return true
        }

        // Folds each field into an Int with the usual multiply-by-31 step, in the same field order
        // as equals. A null field contributes 0. Int overflow wraps silently, which is harmless
        // because only consistency with equals matters.
        override fun hashCode(): Int {
            // The seed is the first field's hash, or 0 when it is null. If every field is null,
            // the final result is 0.
            var result = cpBgImage?.hashCode() ?: 0
            // Worked example: with cpBgImage null the seed is 0, and cpDays = "3" (String hash 51)
            // gives 31*0+51 = 51. If cpExValue is null, the next step gives 31*51+0 = 1581.
            result = 31 * result + (cpDays?.hashCode() ?: 0)
            result = 31 * result + (cpExValue?.hashCode() ?: 0)
            result = 31 * result + (cpHeadWearUrl?.hashCode() ?: 0)
            result = 31 * result + (cpHeadWearUrlType?.hashCode() ?: 0)
            result = 31 * result + (cpLevel?.hashCode() ?: 0)
            result = 31 * result + (cpNextLevel?.hashCode() ?: 0)
            result = 31 * result + (cpNextLevelExValue?.hashCode() ?: 0)
            result = 31 * result + (cpNextLevelNeedExValue?.hashCode() ?: 0)
            result = 31 * result + (cpStatus?.hashCode() ?: 0)
            result = 31 * result + (cpUserAvatar?.hashCode() ?: 0)
            result = 31 * result + (cpUserId?.hashCode() ?: 0)
            result = 31 * result + (cpUserNickname?.hashCode() ?: 0)
            result = 31 * result + (hasNextLevel?.hashCode() ?: 0)
            result = 31 * result + (headWearUrl?.hashCode() ?: 0)
            result = 31 * result + (headWearUrlCustomized?.hashCode() ?: 0)
            result = 31 * result + (cpHeadWearUrlCustomized?.hashCode() ?: 0)
            result = 31 * result + (headWearUrlType?.hashCode() ?: 0)
            result = 31 * result + (houseUrl?.hashCode() ?: 0)
            result = 31 * result + (loveUrl?.hashCode() ?: 0)
            result = 31 * result + (userAvatar?.hashCode() ?: 0)
            result = 31 * result + (userId?.hashCode() ?: 0)
            result = 31 * result + (userNickname?.hashCode() ?: 0)
            return result
        }
    }

    // Prints every constructor value, including private ones and the nested cpStateInfo through
    // its own toString. sign and wallet are left out because they are not constructor parameters.
    override fun toString(): String {
        return "LantaRenUserInfoResponse(acceptAudioCall=$acceptAudioCall, acceptVideoCall=$acceptVideoCall, active=$active, age=$age, areaId=$areaId, audioCallPrice=$audioCallPrice, auditUser=$auditUser, auxiliary=$auxiliary, avatar=$avatar, birthDate=$birthDate, charmLevel=$charmLevel, city=$city, constellation=$constellation, createdAt=$createdAt, cuteId=$cuteId, diamonds=$diamonds, expectingTags=$expectingTags, fansCount=$fansCount, gender=$gender, guildId=$guildId, height=$height, id=$id, inCall=$inCall, intro=$intro, job=$job, lang=$lang, lastActiveTime=$lastActiveTime, latitude=$latitude, likeCount=$likeCount, longitude=$longitude, medals=$medals, nickname=$nickname, originRegion=$originRegion, pkgId=$pkgId, pmPrice=$pmPrice, realNameVerified=$realNameVerified, realPersonVerified=$realPersonVerified, region=$region, relationship=$relationship, score=$score, showLocation=$showLocation, smallAvatar=$smallAvatar, status=$status, tags=$tags, unlockChat=$unlockChat, updatedAt=$updatedAt, videoCallPrice=$videoCallPrice, videoIntro=$videoIntro, vipLevel=$vipLevel, visible=$visible, wealthLevel=$wealthLevel, weight=$weight, friendCount=$friendCount, followed=$followed, roomId=$roomId, levelPicList=$levelPicList, identity=$identity, vipCover=$vipCover, vipCoverResourceType=$vipCoverResourceType, headWearUrl=$headWearUrl, headWearUrlCustomized=$headWearUrlCustomized, headWearUrlResourceType=$headWearUrlResourceType, isBeautyId=$isBeautyId, vipLevelUrl=$vipLevelUrl, guildRoleLogo=$guildRoleLogo, bdlogo=$bdlogo, isGuildMaster=$isGuildMaster, guildName=$guildName, nameplateList=$nameplateList, nameplateTextList=$nameplateTextList, muteStatus=$muteStatus, blackStatus=$blackStatus, cardBgColorUrl=$cardBgColorUrl, cardAnimalHeadUrl=$cardAnimalHeadUrl, cardAnimalHeadMarkUrl=$cardAnimalHeadMarkUrl, cardScreenUrl=$cardScreenUrl, cardScreenType=$cardScreenType, cpStateInfo=$cpStateInfo, showGiftBoard=$showGiftBoard, cardBgColorValue=$cardBgColorValue, countryCode=$countryCode)"
    }

    // Compares all constructor fields one by one with null-safe ==. Lists compare by content,
    // cpStateInfo through CpStateInfo.equals, and Any? fields through the equals of whatever
    // runtime type Gson produced.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so a non-null object of any other type is rejected here. Null also
        // fails the is-check and returns false.
        if (other !is LantaRenUserInfoResponse) return false

        if (acceptAudioCall != other.acceptAudioCall) return false
        if (acceptVideoCall != other.acceptVideoCall) return false
        if (active != other.active) return false
        if (age != other.age) return false
        if (areaId != other.areaId) return false
        if (audioCallPrice != other.audioCallPrice) return false
        if (auditUser != other.auditUser) return false
        if (auxiliary != other.auxiliary) return false
        if (avatar != other.avatar) return false
        if (birthDate != other.birthDate) return false
        if (charmLevel != other.charmLevel) return false
        if (city != other.city) return false
        if (constellation != other.constellation) return false
        if (createdAt != other.createdAt) return false
        if (cuteId != other.cuteId) return false
        if (diamonds != other.diamonds) return false
        if (expectingTags != other.expectingTags) return false
        if (fansCount != other.fansCount) return false
        if (gender != other.gender) return false
        if (guildId != other.guildId) return false
        if (height != other.height) return false
        if (id != other.id) return false
        if (inCall != other.inCall) return false
        if (intro != other.intro) return false
        // job is typed Any?, so this comparison uses the runtime type's equals. For example, a
        // decoded map and a decoded string never match.
        if (job != other.job) return false
        if (lang != other.lang) return false
        if (lastActiveTime != other.lastActiveTime) return false
        if (latitude != other.latitude) return false
        if (likeCount != other.likeCount) return false
        if (longitude != other.longitude) return false
        if (medals != other.medals) return false
        if (nickname != other.nickname) return false
        if (originRegion != other.originRegion) return false
        if (pkgId != other.pkgId) return false
        if (pmPrice != other.pmPrice) return false
        if (realNameVerified != other.realNameVerified) return false
        if (realPersonVerified != other.realPersonVerified) return false
        if (region != other.region) return false
        if (relationship != other.relationship) return false
        if (score != other.score) return false
        if (showLocation != other.showLocation) return false
        if (smallAvatar != other.smallAvatar) return false
        if (status != other.status) return false
        if (tags != other.tags) return false
        if (unlockChat != other.unlockChat) return false
        if (updatedAt != other.updatedAt) return false
        if (videoCallPrice != other.videoCallPrice) return false
        if (videoIntro != other.videoIntro) return false
        if (vipLevel != other.vipLevel) return false
        if (visible != other.visible) return false
        if (wealthLevel != other.wealthLevel) return false
        if (weight != other.weight) return false
        if (friendCount != other.friendCount) return false
        // followed is a nullable Boolean, so a response with null here differs from one with
        // false.
        if (followed != other.followed) return false
        if (roomId != other.roomId) return false
        if (levelPicList != other.levelPicList) return false
        if (identity != other.identity) return false
        if (vipCover != other.vipCover) return false
        if (vipCoverResourceType != other.vipCoverResourceType) return false
        if (headWearUrl != other.headWearUrl) return false
        if (headWearUrlCustomized != other.headWearUrlCustomized) return false
        if (headWearUrlResourceType != other.headWearUrlResourceType) return false
        if (isBeautyId != other.isBeautyId) return false
        if (vipLevelUrl != other.vipLevelUrl) return false
        if (guildRoleLogo != other.guildRoleLogo) return false
        if (bdlogo != other.bdlogo) return false
        if (isGuildMaster != other.isGuildMaster) return false
        if (guildName != other.guildName) return false
        if (nameplateList != other.nameplateList) return false
        if (nameplateTextList != other.nameplateTextList) return false
        // muteStatus and blackStatus are mutable, so two objects that were equal can stop being
        // equal once a caller assigns one of them.
        if (muteStatus != other.muteStatus) return false
        if (blackStatus != other.blackStatus) return false
        if (cardBgColorUrl != other.cardBgColorUrl) return false
        if (cardAnimalHeadUrl != other.cardAnimalHeadUrl) return false
        if (cardAnimalHeadMarkUrl != other.cardAnimalHeadMarkUrl) return false
        if (cardScreenUrl != other.cardScreenUrl) return false
        if (cardScreenType != other.cardScreenType) return false
        // Delegates to CpStateInfo.equals, so the nested blocks must match field by field. Null
        // matches only null.
        if (cpStateInfo != other.cpStateInfo) return false
        if (showGiftBoard != other.showGiftBoard) return false
        if (cardBgColorValue != other.cardBgColorValue) return false
        if (countryCode != other.countryCode) return false

        // Reached only when every constructor field matched. sign and wallet were never compared.
        return true
    }

    // Uses the same fields and order as equals, so equal objects always hash equally. Because
    // muteStatus and blackStatus feed the hash, an instance used as a HashMap key or HashSet
    // member must not have them reassigned while stored, or lookups can miss it.
    override fun hashCode(): Int {
        // Worked example: acceptAudioCall = "1" seeds 49, and acceptVideoCall = "0" then gives
        // 31*49+48 = 1567. Each later field multiplies the running value by 31 again, wrapping on
        // overflow.
        var result = acceptAudioCall?.hashCode() ?: 0
        result = 31 * result + (acceptVideoCall?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (areaId?.hashCode() ?: 0)
        result = 31 * result + (audioCallPrice?.hashCode() ?: 0)
        result = 31 * result + (auditUser?.hashCode() ?: 0)
        result = 31 * result + (auxiliary?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (charmLevel?.hashCode() ?: 0)
        // city is Any?, so its contribution comes from whatever object Gson placed there, and null
        // gives 0.
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (constellation?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (cuteId?.hashCode() ?: 0)
        result = 31 * result + (diamonds?.hashCode() ?: 0)
        result = 31 * result + (expectingTags?.hashCode() ?: 0)
        result = 31 * result + (fansCount?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (guildId?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (inCall?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (job?.hashCode() ?: 0)
        result = 31 * result + (lang?.hashCode() ?: 0)
        result = 31 * result + (lastActiveTime?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (likeCount?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (medals?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (originRegion?.hashCode() ?: 0)
        result = 31 * result + (pkgId?.hashCode() ?: 0)
        result = 31 * result + (pmPrice?.hashCode() ?: 0)
        result = 31 * result + (realNameVerified?.hashCode() ?: 0)
        result = 31 * result + (realPersonVerified?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (relationship?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (showLocation?.hashCode() ?: 0)
        result = 31 * result + (smallAvatar?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (unlockChat?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (videoCallPrice?.hashCode() ?: 0)
        result = 31 * result + (videoIntro?.hashCode() ?: 0)
        result = 31 * result + (vipLevel?.hashCode() ?: 0)
        result = 31 * result + (visible?.hashCode() ?: 0)
        result = 31 * result + (wealthLevel?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (friendCount?.hashCode() ?: 0)
        result = 31 * result + (followed?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (levelPicList?.hashCode() ?: 0)
        result = 31 * result + (identity?.hashCode() ?: 0)
        result = 31 * result + (vipCover?.hashCode() ?: 0)
        result = 31 * result + (vipCoverResourceType?.hashCode() ?: 0)
        result = 31 * result + (headWearUrl?.hashCode() ?: 0)
        result = 31 * result + (headWearUrlCustomized?.hashCode() ?: 0)
        result = 31 * result + (headWearUrlResourceType?.hashCode() ?: 0)
        result = 31 * result + (isBeautyId?.hashCode() ?: 0)
        result = 31 * result + (vipLevelUrl?.hashCode() ?: 0)
        result = 31 * result + (guildRoleLogo?.hashCode() ?: 0)
        result = 31 * result + (bdlogo?.hashCode() ?: 0)
        result = 31 * result + (isGuildMaster?.hashCode() ?: 0)
        result = 31 * result + (guildName?.hashCode() ?: 0)
        result = 31 * result + (nameplateList?.hashCode() ?: 0)
        result = 31 * result + (nameplateTextList?.hashCode() ?: 0)
        result = 31 * result + (muteStatus?.hashCode() ?: 0)
        result = 31 * result + (blackStatus?.hashCode() ?: 0)
        result = 31 * result + (cardBgColorUrl?.hashCode() ?: 0)
        result = 31 * result + (cardAnimalHeadUrl?.hashCode() ?: 0)
        result = 31 * result + (cardAnimalHeadMarkUrl?.hashCode() ?: 0)
        result = 31 * result + (cardScreenUrl?.hashCode() ?: 0)
        result = 31 * result + (cardScreenType?.hashCode() ?: 0)
        // Uses CpStateInfo.hashCode, which matches its equals, so this nested contribution stays
        // consistent with the equals check on cpStateInfo.
        result = 31 * result + (cpStateInfo?.hashCode() ?: 0)
        result = 31 * result + (showGiftBoard?.hashCode() ?: 0)
        result = 31 * result + (cardBgColorValue?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        // The result includes only constructor fields, and the same result always comes back for
        // unchanged values within one run.
        return result
    }
}
