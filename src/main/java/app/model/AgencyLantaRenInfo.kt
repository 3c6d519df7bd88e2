/*
 * Holds one room record parsed by Gson from JSON. Every field is kept as a nullable string, so
 * numeric or flag-like values such as status arrive unconverted.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its property null, so callers must null-check or parse each
 * value themselves, including pwd and micMode.
 */
data class AgencyLantaRenInfo(
    @SerializedName("announcement")
    val announcement: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("bgId")
    val bgId: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("greeting")
    val greeting: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("micMode")
    val micMode: String?,
    @SerializedName("micType")
    val micType: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("neteaseRoomId")
    val neteaseRoomId: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("pkgId")
    val pkgId: String?,
    @SerializedName("pwd")
    val pwd: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("tabId")
    val tabId: String?,
    @SerializedName("userId")
    val userId: String?
)
