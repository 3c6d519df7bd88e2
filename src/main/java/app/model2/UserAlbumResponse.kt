package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of user/image/userAlbum: the image urls of the user's album. */
data class UserAlbumResponse(
    @SerializedName("images") val images: List<String>? = null
)
