/*
 * Gson model of a seat list, each entry carrying a user id, seat number and preparation status,
 * all nullable.
 */
package app.mic

import com.google.gson.annotations.SerializedName

data class BaiShunGameMicInfoList (
    @SerializedName("seats") val seats: List<GameMicInfoBean?>?,
) {
    data class GameMicInfoBean(
        @SerializedName("userId") val userId: String?,
        @SerializedName("seat") val seat: Int?, // 1-6
        @SerializedName("prepareStatus") val prepareStatus: Int?, // 0：默认状态，未准备 1：准备
    )
}
