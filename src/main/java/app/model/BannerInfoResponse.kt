package app.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings, including sizes, priority, status and times, so callers must
 * parse them and handle null or malformed values themselves. The trailing null defaults only help
 * Kotlin callers: Gson leaves any absent key null either way, because without a no-arg constructor
 * it builds the object without running the defaults.
 */
data class BannerInfoResponse(
    @SerializedName("areaId") val areaId: String?,           // 区域ID
    @SerializedName("category") val category: String?,
    @SerializedName("customRule") val customRule: String?,   // 自定义用户规则
    @SerializedName("createdAt") val createdAt: String?,     // 创建时间
    @SerializedName("data") val data: String?,
    @SerializedName("id") val id: String?,                 // banner id
    @SerializedName("image") val image: String?,           // 图片
    @SerializedName("imageHeight") val imageHeight: String?, // 图片高度
    @SerializedName("imageWidth") val imageWidth: String?,   // 图片宽度
    @SerializedName("languageId") val languageId: String?,   // 语言id
    @SerializedName("pkgId") val pkgId: String?,            // package id
    @SerializedName("priority") val priority: String?,      // 优先级
    @SerializedName("status") val status: String?,         // 状态
    @SerializedName("title") val title: String?,           // 标题
    @SerializedName("type") val type: String?,
    @SerializedName("updatedAt") val updatedAt: String?,   // 更新时间
    @SerializedName("jumpStatus") val jumpStatus: String?, // jump 状态
    @SerializedName("jumpRoomId") val jumpRoomId: String?, // jump roomId
    @SerializedName("jumpUserId") val jumpUserId: String?, // jump userId
    @SerializedName("startTime") val startTime: String?, // 活动启示时间
    @SerializedName("endTime") val endTime: String?, // 活动结束时间
    @SerializedName("jumpImageUrl") val jumpImageUrl: String?, // 跳转图片
    @SerializedName("jumpWebUrl") val jumpWebUrl: String?, // 跳转地址
    @SerializedName("customUserList") val customUserList: List<BannerCustomUser>? = null,
    @SerializedName("customContent") val customContent: String? = null,
    @SerializedName("customImage1") val customImage1: String? = null,
    @SerializedName("jumpPagePath") val jumpPagePath: String? = null, //jumpPagePath
) {
    /** The banner's link type, as the room's activity banner reads it. */
    val linkType: String? get() = type
    /** The web page the banner opens. */
    val url: String? get() = jumpWebUrl
    /** The activity this banner stands for; the activity sheet selects its entry by this id. */
    val activityId: String? get() = id
}
