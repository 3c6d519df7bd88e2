/*
 * Holds one VIP entry as parsed from JSON by Gson, with each property tied to its JSON key through
 * SerializedName, and is Serializable so it can be passed through Java serialization. equals,
 * hashCode and toString all walk the same fifteen properties in the same order, so two instances
 * match only when every property matches. hasVip is var, and markHasVip is the one method here
 * that writes it.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * cover, level, spanUrl and permanent are private with no getter, so outside code sees them only
 * through equals, hashCode and toString.
 */
class LantaRenVipResponse(
    @field:SerializedName("cover")
    private val cover: String?,
    @field:SerializedName("coverV2")
    val coverV2: String?,
    /**
     * 天数
     */
    @field:SerializedName("day")
    val day: String?,
    /**
     * 过期时间
     */
    @field:SerializedName("expireDate")
    var expireDate: String?,
    /**
     * 是否已经vip
     */
    @field:SerializedName("hasVip")
    var hasVip: String?,

    @field:SerializedName("id")
    val id: String?,
    /**
     * 身份权益列表
     */
    @field:SerializedName("idnentificationList")
    val idnentificationList: List<Idnentification>?,
    @field:SerializedName("level")
    private val level: String?,

    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("price")
    val price: String?,
    /**
     * 滑动权益列表
     */
    @field:SerializedName("privilegeList")
    val privilegeList: List<Privilege>?,
    @field:SerializedName("spanUrl")
    private val spanUrl: String?,

    @SerializedName("permanent")
    private val permanent: String,

    @SerializedName("renewStatus")
    val renewStatus: Boolean = false,

    /**
     * 进房VIP头像框
     */
    @SerializedName("headFrameUrl")
    val headFrameUrl: String,

    ) : Serializable {
    /**
     * Folds each property in as result = 31 * result + h, with h = 0 for a null, so the order of
     * steps changes the result; for example, if only coverV2 is non-null with hash 5, the running
     * value is 31 * 0 + 5 = 5 before the later steps multiply it on.
     */
    override fun hashCode(): Int {
        var result = cover?.hashCode() ?: 0
        result = 31 * result + (coverV2?.hashCode() ?: 0)
        result = 31 * result + (day?.hashCode() ?: 0)
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + (hasVip?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (idnentificationList?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (privilegeList?.hashCode() ?: 0)
        result = 31 * result + (spanUrl?.hashCode() ?: 0)
        result = 31 * result + permanent.hashCode()
        // renewStatus adds 1 for true and 0 for false.
        result = 31 * result + (if (renewStatus) 1 else 0)
        result = 31 * result + headFrameUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "LantaRenVipResponse(cover=$cover, coverV2=$coverV2, day=$day, expireDate=$expireDate, hasVip=$hasVip, id=$id, idnentificationList=$idnentificationList, level=$level, name=$name, price=$price, privilegeList=$privilegeList, spanUrl=$spanUrl, permanent=$permanent, renewStatus=$renewStatus, headFrameUrl=$headFrameUrl)"
    }

    /**
     * Changes hasVip in place to the literal YES; since hasVip takes part in equals and hashCode,
     * an instance already used as a key in a hash-based set or map gets a new hash after this
     * call.
     */
    fun markHasVip() {
        hasVip = "YES"
    }

    /**
     * Uses the same properties as hashCode, so equal objects always give equal hashes; the two
     * lists compare element by element through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LantaRenVipResponse) return false

        if (cover != other.cover) return false
        if (coverV2 != other.coverV2) return false
        if (day != other.day) return false
        if (expireDate != other.expireDate) return false
        if (hasVip != other.hasVip) return false
        if (id != other.id) return false
        if (idnentificationList != other.idnentificationList) return false
        if (level != other.level) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (privilegeList != other.privilegeList) return false
        if (spanUrl != other.spanUrl) return false
        if (permanent != other.permanent) return false
        if (renewStatus != other.renewStatus) return false
        if (headFrameUrl != other.headFrameUrl) return false

        return true
    }

}
