/*
 * Holds one agency review record as Gson deserializes it, with each property bound to the JSON key
 * named in its @SerializedName annotation.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The first seven properties are nullable, while the six contract fields from signTime to
 * healthLevel are declared non-null; all thirteen are strings, times included.
 */
data class AgencyReviewBean(
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("applyTime")
        val applyTime: String?,
        @SerializedName("cuteId")
        val cuteId: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("nickname")
        val nickname: String?,
        @SerializedName("userId")
        val userId: String?,

        @SerializedName("signTime")
        val signTime: String,
        @SerializedName("settlementPolicy")
        val settlementPolicy: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("diamondTarget")
        val diamondTarget: String,
        @SerializedName("contractTerm")
        val contractTerm: String,
        @SerializedName("healthLevel")
        val healthLevel: String
)
