/*
 * Gson-mapped page of recommended game rooms, with a nullable hasNext flag for paging.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GamesRecommendListResponse(
    @SerializedName("recommendGameRoomVOList")
    val recommendGameRoomVOList: List<GamesRecommendListBean>,
    @SerializedName("hasNext")
    val hasNext: Boolean?
)
