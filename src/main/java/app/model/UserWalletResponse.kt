/*
 * Wallet gold and diamond counts as strings; Gson may still leave them null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserWalletResponse(
    @SerializedName("goldNum")
    val goldNum: String,
    @SerializedName("diamondNum")
    val diamondNum: String
)
