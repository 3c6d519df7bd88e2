/*
 * Wraps MediaUploadInfo items under the JSON key uploadItems, plus an optional secret and a
 * signature with a fixed default string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TosUploadFileListBean(
    @SerializedName(value = "uploadItems")
    val uploadTokenREQList: List<MediaUploadInfo>,
    @SerializedName(value = "secret")
    val secret: String? = null,
    @SerializedName(value = "signature")
    val signature: String = "secret",
)
