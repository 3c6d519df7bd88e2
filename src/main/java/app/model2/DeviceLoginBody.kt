/*
 * Gson-mapped request body carrying a device's id, brand and model with a sign value and a
 * timestamp; every field is nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 设备登录
 */
data class DeviceLoginBody(
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("sign") val sign: String?,
    @SerializedName("timestamp") val timestamp: Long?,
) {
    /**
     * Lists all five fields in declaration order.
     */
    override fun toString(): String {
        return "DeviceLoginBody(deviceId=$deviceId, brand=$brand, model=$model, sign=$sign, timestamp=$timestamp)"
    }
}
