/*
 * Carries one room from a search response, read from JSON by Gson through SerializedName keys that
 * match the property names. Every property is a nullable String, including numeric or time-like
 * values such as onlineNum, createTime and updateTime. Callers must therefore handle null and
 * parse these values themselves before counting or sorting. The class holds no state of its own
 * beyond these values and adds only the toString override.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * 搜索返回的响应数据
 */
data class SearchRoomResponse(
    @SerializedName("announcement") val announcement: String?,
    @SerializedName("bgId") val bgId: String?,
    @SerializedName("bgUrl") val bgUrl: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("greeting") val greeting: String?,
    @SerializedName("id") val id: String?,  // roomId
    @SerializedName("micMode") val micMode: String?,
    @SerializedName("micType") val micType: String?,
    @SerializedName("name") val name: String?,    // 房间名
    @SerializedName("neteaseRoomId") val neteaseRoomId: String?,      // imRoomId
    @SerializedName("onlineNum") val onlineNum: String?,
    @SerializedName("ossCover") val ossCover: String?,
    @SerializedName("parentPkgId") val parentPkgId: String?,
    @SerializedName("pkgId") val pkgId: String?,
    @SerializedName("pwd") val pwd: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("tabId") val tabId: String?,
    @SerializedName("updateTime") val updateTime: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("region") val region: String?
) {
    /**
     * Prints all twenty-three properties in constructor order, with null shown as the text null.
     * The text is built from several concatenated literals, so a property added to the constructor
     * shows up here only if it is also appended to one of them.
     */
    override fun toString(): String {
        return "SearchRoomResponse(announcement=$announcement, bgId=$bgId, bgUrl=$bgUrl, cover=$cover, createTime=$createTime, desc=$desc, gender=$gender, " +
                "greeting=$greeting, id=$id, micMode=$micMode, micType=$micType, name=$name, neteaseRoomId=$neteaseRoomId, onlineNum=$onlineNum, " +
                "ossCover=$ossCover, parentPkgId=$parentPkgId, pkgId=$pkgId, pwd=$pwd, status=$status, tabId=$tabId, updateTime=$updateTime, userId=$userId," +
                " region=$region)"
    }
}
