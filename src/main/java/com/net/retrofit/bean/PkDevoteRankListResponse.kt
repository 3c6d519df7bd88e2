/*
 * Gson-mapped row of a PK contribution ranking, giving a user's profile fields plus the ranked
 * value.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

/**
 * Every scalar field, value included, is a nullable String, so callers must handle null and parse
 * numbers themselves; the two icon lists are declared non-null; unlike its sibling beans it is not
 * Serializable.
 */
data class PkDevoteRankListResponse(
        @SerializedName("age")
        val age: String?,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("mysticState")
        val mysticState: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("vipIconList")
        val vipIconList: List<String>,
        @SerializedName("medalIconList")
        val medalIconList: List<String>
) {
    /**
     * Only two constants, BLUE and RED; a draw has no constant here.
     */
    enum class PKDevoteRankEnum {
        BLUE, RED
    }
}
