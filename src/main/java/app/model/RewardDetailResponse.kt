/*
 * Gson maps a reward's name, its rewardTime as a nullable Long, and its sum as nullable text.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RewardDetailResponse(
    @SerializedName("name")
    val name: String?,

    @SerializedName("rewardTime")
    val rewardTime: Long?, // Long 类型

    @SerializedName("sum")
    val sum: String? // String 类型
)
