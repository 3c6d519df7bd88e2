/*
 * Holds nullable id, url and md5 strings; the key property reads from the JSON field objectKey.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UploadFileTokenResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("objectKey")
    val key: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("md5")
    val md5: String?,
)
