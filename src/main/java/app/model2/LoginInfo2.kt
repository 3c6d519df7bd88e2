/*
 * Gson-mapped login result with an IM token, user id, showGiftBoard flag value, VIP end value and
 * optional phone and email.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class LoginInfo2(
    @SerializedName("imLoginToken") val imLoginToken: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("showGiftBoard") val showGiftBoard: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("vipValidEnd") val vipValidEnd: String?,
    @SerializedName("email") val email: String?,
) {
    /**
     * Printed under the label Info, listing all six fields in declaration order.
     */
    override fun toString(): String {
        return "Info(imLoginToken=$imLoginToken, phone=$phone, showGiftBoard=$showGiftBoard, userId=$userId, vipValidEnd=$vipValidEnd, email=$email)"
    }
}
