/*
 * Holds the state of a red-versus-blue PK contest as Gson maps it from JSON: a contribution
 * ranking list per side, a charm MVP and a wealth MVP, the summed PK-stage value, a state string,
 * and the remaining and total duration in milliseconds.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null and callers
 * must null-check each one.
 */
data class LantaRenPkInfoBean (
    @SerializedName("blueDevoteRankList")
    var blueDevoteRankList: List<PKUserBean>?,

    /**
     * 魅力值的mvp
     */
    @SerializedName("charmMvpUser")
    var charmMvpUser: PKUserBean?,

    /**
     * 富豪值（贡献值结算）的mvp
     */
    @SerializedName("devoteMvpUser")
    var devoteMvpUser: PKUserBean?,

    @SerializedName("pkState")
    var pkState: String?,

    /**
     * pk 阶段的魅力值贡献
     */
    @SerializedName("pkSumValue")
    var pkSumValue: PkProgressBean?,

    @SerializedName("redDevoteRankList")
    var redDevoteRankList: List<PKUserBean>?,

    @SerializedName("remainingTimeMill")
    var remainingTimeMill: Long?,

    @SerializedName("totalPkTimeMill")
    var totalPkTimeMill: Long?

): Serializable
