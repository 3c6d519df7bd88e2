/*
 * Gson-mapped PK outcome whose helper flags read the result state.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so it can be passed whole, e.g. in a Bundle.
 */
data class PkResultResponse(
        @SerializedName("charmUser")
        val charmUser: CharmUser?,
        @SerializedName("devoteRankList")
        val devoteRankList: List<DevoteRank>?,
        @SerializedName("pkResState")
        val pkResState: String?
) : Serializable {
    /**
     * Exact, case-sensitive match: "blue", null or any unknown state gives false for all three
     * flags, and at most one is true.
     */
    val isBlue: Boolean
        get() = pkResState == "BLUE"
    val isDraw: Boolean
        get() = pkResState == "DRAW"

    val isRed: Boolean
        get() = pkResState == "RED"
}
