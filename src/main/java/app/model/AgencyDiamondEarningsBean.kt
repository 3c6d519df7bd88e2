/*
 * Gson maps one diamond-earnings row here; each field is a nullable String, null when its key is
 * absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyDiamondEarningsBean(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("diamondBalance")
    val diamondBalance: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("id")
    val id: String?
)
