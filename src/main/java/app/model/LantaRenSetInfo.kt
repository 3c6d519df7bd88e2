/*
 * Holds a room's settings as parsed by Gson. Every property is nullable and defaults to null, so a
 * key missing from the JSON leaves its property null. The properties are var, so the settings can
 * be changed after parsing. isFree is the only derived check, and toString prints all twelve
 * properties.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenSetInfo (
    @SerializedName("announcement")
    var announcement: String? = null,  //房间公告
    @SerializedName("bgId")
    var bgId: String? = null, // 房间bgId
    @SerializedName("cover")
    var cover: String? = null, //封面
    @SerializedName("coverId")
    var coverId: String? = null, // 房间背景ID
    @SerializedName("desc")
    var desc: String? = null, //描述
    @SerializedName("id")
    var id: String? = null, // 房主房间ID
    @SerializedName("imageUrl")
    var imageUrl: String? = null, //背景
    @SerializedName("micMode")
    var micMode: String? = null, // 房间模式
    @SerializedName("micModeName")
    var micModeName: String? = null, // 房间模式名字
    @SerializedName("micType")
    var micType: String? = null, // 麦位类型
    @SerializedName("name")
    var name: String? = null,  //房间名字
    @SerializedName("tabId")
    var tabId: String? = null // 房间tabid
){
    /**
     * Compares micType with the exact text "FREE", so a null micType, or another spelling such as
     * "free", gives false.
     */
    fun isFree(): Boolean {
        return micType == "FREE"
    }
    /**
     * Fields print in declaration order, and a null prints as the text null.
     */
    override fun toString(): String {
        return "LantaRenRoomSetInfo(announcement=$announcement, bgId=$bgId, cover=$cover, coverId=$coverId, desc=$desc, id=$id, imageUrl=$imageUrl, " +
                "micMode=$micMode, micModeName=$micModeName, micType=$micType, name=$name, tabId=$tabId)"
    }
}
