/*
 * Models a user profile response parsed by Gson, with account info, user data, image and video
 * lists, a display-number bean and block state.
 */
package app.model2

import com.example.module_net.response.ImageBean
import com.example.module_net.response.UserBean
import com.google.gson.annotations.SerializedName

data class OtherUserResponse(
    @SerializedName("info")
    var info: LoginInfo2,
    @SerializedName("user")
    var user: UserBean,
    @SerializedName("images")
    var images: MutableList<ImageBean>,
    @SerializedName("liked")
    val liked: String? = null,
    @SerializedName("videos")
    val videos: MutableList<ImageBean>,
    @SerializedName("displayNumber")
    val displayNumber: DisplayNumberBean,
    //是否拉黑对方
    @SerializedName("blockByYourself")
    var blockByYourself: Boolean,

    ) {
    /**
     * True only when liked is exactly "1"; null or any other string, such as "0", gives false.
     */
    val isLiked: Boolean
        get() = liked == "1"
}
