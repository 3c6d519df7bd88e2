/*
 * Models a user profile that Gson parses from the JSON keys named in each SerializedName, and
 * keeps the signed-in user in a companion cache. Gson builds it through the implicit no-arg
 * constructor, so keys missing from the JSON keep the initial values shown. Most fields are
 * private and read through plain getters, with a few derived checks and in-memory mark methods.
 * The companion pairs each cached object with a PreferenceStore key: getters fill the memory field
 * from the store on first use, setters write the store before the field, and clearAll drops both.
 */
package com.example.module_net.response

import android.content.Context
import app.device.PreferenceStore
import app.model2.LoginInfo2
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class UserBean:Serializable{
    @SerializedName("label")
    private var label: String? = null
    @SerializedName("headCustomized")
    val headCustomized: Boolean? = false

    @SerializedName("viewedCountUnRead")
    private var viewedCountUnRead = 0

    /**
     * Anyone can read it, but only this class, or Gson writing fields by reflection, can assign
     * it.
     */
    @SerializedName("charmLevel")
    var charmLevel = 0
        private set

    /**
     * Held as text with the default "0"; Gson keeps that default only when the key is absent.
     */
    @SerializedName("age")
    val age: String? = "0"

    @SerializedName("viewedCount")
    private var viewedCount = 0

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("intro")
    private var intro: String? = null

    @SerializedName("videoIntro")
    private var videoIntro: String? = null

    @SerializedName("active")
    private var active: Int? = null

    @SerializedName("inCall")
    private var inCall: Int = 0

    @SerializedName("hasFirstCharge")
    private var hasFirstCharge: Boolean = false

    @SerializedName("createdAt")
    private var createdAt: String? = null

    @SerializedName("updatedAt")
    private var updatedAt: String? = null

    @SerializedName("userRole")
    private var userRole: String? = null

    @SerializedName("constellation")
    private var constellation: String? = null

    @SerializedName("likeCount")
    private var likeCount = 0

    @SerializedName("postCount")
    private var postCount = 0

    @SerializedName("weight")
    private var weight = 0

    @SerializedName("height")
    private var height = 0

    @SerializedName("expectingTags")
    private var expectingTags: String? = null

    @SerializedName("tags")
    private var tags: String? = null

    @SerializedName("job")
    private var job: String? = null

    @SerializedName("distance")
    private var distance: String? = null

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("region")
    private var region: String? = null

    @SerializedName("lastActiveAt")
    private var lastActiveAt: String? = null

    @SerializedName("lastActiveTime")
    private var lastActiveTime: String? = null

    @SerializedName("relationship")
    private var relationship: String? = null

    /**
     * Kept as a string, so isStatusZero, isStatusTwo and isStatusThree compare it to exact digit
     * text; a null or any other value makes all three false.
     */
    @SerializedName("status")
    private var status: String? = null

    @SerializedName("avatarPath")
    private var avatarPath: String? = null

    @SerializedName("avatar")
    private var avatar: String? = null

    @SerializedName("head")
    private var head: String? = null

    @SerializedName("longitude")
    private var longitude = 0.0

    @SerializedName("latitude")
    private var latitude = 0.0

    @SerializedName("birthDate")
    private var birthDate: String? = null

    @SerializedName("audioCallPrice")
    private var audioCallPrice = 0

    @SerializedName("videoCallPrice")
    private var videoCallPrice = 0

    @SerializedName("realPersonVerified")
    private var realPersonVerified = 0

    @SerializedName("realNameVerified")
    private var realNameVerified = 0

    @SerializedName("fansCount")
    private var fansCount = 0

    @SerializedName("friendCount")
    private var friendCount = 0

    @SerializedName("anchor")
    private var anchor = 0

    @SerializedName("auditUser")
    private var auditUser = 0

    @SerializedName("showLocation")
    private var showLocation = 0

    @SerializedName("avatarAuditing")
    private var avatarAuditing = 0

    @SerializedName("score")
    private var score = 0

    @SerializedName("acceptAudioCall")
    private var acceptAudioCall = 0

    @SerializedName("acceptVideoCall")
    private var acceptVideoCall = 0

    @SerializedName("beautyId")
    private var beautyId = false

    /**
     * Starts as headCustomized's value at construction, which is false because that field is
     * initialized earlier; Gson then overwrites it when the key is present.
     */
    @SerializedName("hasPassword")
    private var hasPassword: Boolean? = headCustomized

    @SerializedName("visible")
    private var visible = 0

    @SerializedName("wealthLevel")
    private var wealthLevel = 0

    @SerializedName("vipLevel")
    private var vipLevel = 0

    @SerializedName("pmPrice")
    private var pmPrice = 0

    @SerializedName("doNotDisturb")
    private var doNotDisturb = 0

    @SerializedName("cuteId")
    private var cuteId: String? = null

    @SerializedName("freeCallCouponCount")
    private var freeCallCouponCount = 0

    @SerializedName("greeted")
    private var greeted: Boolean? = null

    @SerializedName("liked")
    private var liked: String? = null

    /**
     * Nested VIP object that is null when the key is absent, so callers of getCurVipIde must check
     * it before reading the bubble URL.
     */
    @SerializedName("curVipIde")
    private var curVipIde: curVipIdeVO? = null
    @SerializedName("charmLevelPicUrl")
    private var charmLevelPicUrl: String? = null
    @SerializedName("wealthLevelPicUrl")
    private var wealthLevelPicUrl: String? = null

    @SerializedName("nobilityLevel")
    private var nobilityLevel = 0

    fun getCuteId(): String? {
        return cuteId
    }

    fun getNickname(): String? {
        return nickname
    }

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    fun getGender(): String? {
        return gender
    }

    fun setGender(gender: String?) {
        this.gender = gender
    }

    @SerializedName("nickname")
    private var nickname: String? = null


    @SerializedName("gender")
    private var gender: String? = null

    /** [getId] under the name the user card reads. */
    val uid: String? get() = getId()

    fun getId(): String? {
        return id
    }

    fun getActive(): Int? {
        return active
    }

    fun getAvatar(): String? {
        return avatar
    }

    data class curVipIdeVO(
        @SerializedName("exclusiveBubbleUrl")
        private val exclusiveBubbleUrl: String? = null
    ) : Serializable {
        fun getExclusiveBubbleUrl(): String? {
            return exclusiveBubbleUrl
        }

    }

    fun getCharmLevelPicUrl(): String? {
        return charmLevelPicUrl
    }
    fun getWealthLevelPicUrl(): String? {
        return wealthLevelPicUrl
    }

    /**
     * Turns the boolean into the literal text "YES" or "NO" instead of returning it directly.
     */
    fun getBeautyIdFlag(): String { 
        return if (beautyId) "YES" else "NO"
    }
    fun getWealthLevel(): Int {
        return wealthLevel
    }
    fun getVipLevel(): Int {
        return vipLevel
    }
    fun getCurVipIde(): curVipIdeVO? {
        return curVipIde
    }

    fun getRegion(): String? {
        return region
    }
    /**
     * Same value as getRegion, under a second name.
     */
    val country: String?
        get() = region
    fun getViewedCountUnRead(): Int {
        return viewedCountUnRead
    }
    /**
     * 国旗图标 - 正方形
     */
    fun getRegionSquareIcon(context: Context): Int {
        // Builds a drawable name from the lowercased region, so region "SA" looks up
        // icon_counties_square_sa. A null region adds the text null, and getIdentifier returns 0
        // when no drawable has that name.
        return context.resources.getIdentifier("icon_counties_square_" + region?.lowercase(Locale.ROOT), "drawable", context.packageName)
    }

    /**
     * 国旗图标 - 长方形
     */
    fun getRegionRectangleIcon(context: Context): Int {
        // Same lookup as the square icon but with the rectangle prefix, so it also returns 0 for a
        // null region or one with no matching drawable.
        return context.resources.getIdentifier("icon_counties_rectangle_" + region?.lowercase(Locale.ROOT), "drawable", context.packageName)
    }
    fun getGreeted(): Boolean? {
        return greeted
    }

    fun getInCall(): Int {
        return inCall
    }
    fun getHasFirstCharge(): Boolean {
        return hasFirstCharge
    }
    fun getFreeCallCouponCount(): Int {
        return freeCallCouponCount
    }
    fun getIntro(): String? {
        return intro
    }

    fun getHead(): String? {
        return head
    }
    /** 是否为gold_agent */
    val isGoldAgent: Boolean
        get() = "GOLD_AGENT" == userRole

    /**
     * 标记打过招呼
     */
    fun markGreeted() {
        // Changes this object in memory only; PreferenceStore keeps the old value until this
        // instance is passed to setUserBean again.
        greeted = true
    }

    /** status = 0 */
    fun isStatusZero(): Boolean {
        // Kotlin's == handles a null status by returning false rather than throwing.
        return "0" == status
    }
    /** status = 2 */
    fun isStatusTwo(): Boolean {
        return "2" == status
    }
    /** status = 3 */
    fun isStatusThree(): Boolean {
        return "3" == status
    }

    /** is male? */
    fun isMale(): Boolean {
        // Case-sensitive: only exactly "M" counts, so "m" or null returns false.
        return "M" == gender
    }

    fun markRealPersonVerified() {
        // Sets the flag to 1 in memory only; nothing here writes it to PreferenceStore.
        realPersonVerified = 1
    }
    fun getLabel(): String? {
        return label
    }

    /**
     * Joins keyPrefix and id with no separator; a null id is appended as the text null.
     */
    val idKey: String
        get() = keyPrefix + id

    fun markPasswordSet() {
        hasPassword = true
    }

    fun isPasswordSet(): Boolean {
        // Only an explicit true counts; false and null both return false.
        return hasPassword == true
    }
    fun getFansCount(): Int {
        return fansCount
    }

    fun getFriendCount(): Int {
        return friendCount
    }
    fun getLikeCount(): Int {
        return likeCount
    }

    fun getViewedCount(): Int {
        return viewedCount
    }

    /**
     * Each lazy getter below reads PreferenceStore only while its field is null, so a key with
     * nothing stored is looked up again on every read.
     */
    companion object UserCacheAccessor {
        const val keyPrefix = "sawtna"

        /** This accessor, under the name the user card reads the signed-in user through. */
        fun getInstance() = this

        /** The signed-in user. */
        val userOwnerInfo: UserBean? get() = getUserBean()

        private var userInfo: LoginInfo2? = null

        private var userBean: UserBean? = null

        var carInfo: CarInfoResponse? = null
            get() {
                // The property's backing field is the cache, so once a value has loaded, later
                // reads skip the store.
                if (field == null) field = PreferenceStore.get(
                    CarInfoResponse::class.java,
                    "USER_CAR_INFO"
                ) as CarInfoResponse?
                return field
            }
            set(value) {
                // Writes the store first and then the memory field, so later reads return this
                // value without reloading.
                PreferenceStore.put(value, "USER_CAR_INFO")
                field = value
            }

        fun getUserInfo(): LoginInfo2? {
            // Same lazy pattern as carInfo, under the USER_INFO key.
            if (userInfo == null) userInfo = PreferenceStore.get(
                LoginInfo2::class.java, "USER_INFO"
            ) as LoginInfo2?
            return userInfo
        }

        fun getUserBean(): UserBean? {
            // Same lazy pattern under USER_BEAN; userOwnerInfo reads through here.
            if (userBean == null) userBean =
                PreferenceStore.get(UserBean::class.java, "USER_BEAN") as UserBean?
            return userBean
        }

        fun setUserInfo(userInfo: LoginInfo2?) {
            // Persists before caching; passing null clears the cached field, so the next getter
            // call reloads from whatever the store then holds.
            PreferenceStore.put(userInfo, "USER_INFO")
            this.userInfo = userInfo
        }

        fun setUserBean(userBean: UserBean?) {
            PreferenceStore.put(userBean, "USER_BEAN")
            this.userBean = userBean
        }

        /**
         * Removes the two login keys outright but clears carInfo through its setter, so that entry
         * is written with put and a null value instead of being removed.
         */
        fun clearAll() {
            PreferenceStore.remove("USER_BEAN")
            PreferenceStore.remove("USER_INFO")
            userBean = null
            userInfo = null
            carInfo = null
        }
    }
}
