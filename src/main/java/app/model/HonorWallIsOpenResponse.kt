/*
 * Gson model holding the isOpen flag as a nullable string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HonorWallIsOpenResponse(
    @SerializedName("isOpen")
    var isOpen: String? = null
)
