package app.model2

import app.model.HonorWallHeadWearBean
import com.google.gson.annotations.SerializedName

/** Reply of user/honorWall/avatarFrameHonorWallInfo: the avatar frames a user has collected. */
data class AvatarFrameHonorWallInfoResponse(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("list") val list: List<HonorWallHeadWearBean.HeadWearBean>? = null
)
