/*
 * Carries system settings parsed by Gson, including a nested VIP config whose two maps are keyed
 * by a vips string. Callers get that bean through getVipConfig and then ask it for a name gradient
 * or a sound-wave color. Both lookups return null when the key, the map or the entry is null or
 * empty.
 */
package app.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * 系统配置响应数据类
 */
data class SystemConfigResponse(
    @SerializedName("ossUrlPrefix")
    var ossUrlPrefix: String?,
    @SerializedName("giftInfoStr")
    var giftInfoStr: String?,
    @SerializedName("wsTimeout")
    var wsTimeout: Int?,
    @SerializedName("vipInfoVO")
    val vipInfoVO: VipInfoBean?,
    @SerializedName("h5VipExplanatory")
    val h5VipExplanatory: String?,
    @SerializedName("showGame")
    val showGame: String?

) {
    fun getVipConfig(): VipInfoBean? = vipInfoVO

    data class VipInfoBean(
        @SerializedName("soundWaveColorMap")
        val soundWaveColorMap: Map<String, String>?,
        @SerializedName("nameColorGradientMap")
        val nameColorGradientMap: Map<String, String>?

    ) {
        fun getNameColorGradient(vips: String?): List<String>? {
            if (vips.isNullOrEmpty()) {
                return null
            }
            if (nameColorGradientMap.isNullOrEmpty()) {
                return null
            }
            // The entry must be non-empty, because splitting an empty string would give a list
            // holding one empty string.
            if (nameColorGradientMap[vips].isNullOrEmpty()) {
                return null
            }
            // Splits on commas without trimming, so "#FF0000,#00FF00" yields two strings and a
            // value without commas yields a one-element list.
            val split = nameColorGradientMap[vips]?.split(",")
            return split
        }

        fun getSoundWaveColor(vips: String?): Int? {
            if (vips.isNullOrEmpty()) {
                return null
            }
            if (soundWaveColorMap.isNullOrEmpty()) {
                return null
            }
            if (soundWaveColorMap[vips].isNullOrEmpty()) {
                return null
            }
            // Color.parseColor turns a value such as "#FF0000" into a packed ARGB Int and throws
            // IllegalArgumentException on a string it cannot parse.
            return Color.parseColor(soundWaveColorMap[vips])
        }
    }

}
