/*
 * Holds one user entry of a banner queue as read by Gson. Every field is nullable, so any key
 * missing from the JSON leaves its field null rather than failing the parse.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BannerCustomUser(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("head")
    val head: String?,
    /**
     * 通过[SerializedName.alternate]来兼容横幅队列中ID的可能字段
     */
    @SerializedName(value = "userId", alternate = ["id", "uid"])
    val userId: String? = null,
    /**
     * 通过[SerializedName.alternate]来兼容横幅队列中礼物图标的可能字段
     */
    @SerializedName(value = "giftIcon", alternate = ["giftImage", "giftUrl"])
    val giftIcon: String? = null,
    @SerializedName("giftBorder")
    val giftBorder: String? = null
)
