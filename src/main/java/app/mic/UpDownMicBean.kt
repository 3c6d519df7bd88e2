/*
 * Gson model of a seat change for one user.
 */
package app.mic

import com.google.gson.annotations.SerializedName

// 1 上麦 0 下麦
data class UpDownMicBean(
    @SerializedName("optType") val optType: Int?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("seat") val seat: Int?,
) {
    /**
     * True only when optType is exactly 0; null gives false.
     */
    fun isOptTypeZero(): Boolean {
        return optType == 0
    }
}
