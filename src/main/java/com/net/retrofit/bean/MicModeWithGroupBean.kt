/*
 * Holds a group of mic modes parsed by Gson: type and name fields plus a micModeList of nested
 * MicMode entries, all nullable vars that a missing key leaves null.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MicModeWithGroupBean(
    @SerializedName("micModeList")
    var micModeList: List<MicMode>?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("typeName")
    var typeName: String?,
    @SerializedName("isCheckout")
    var isCheckout: Boolean?
) {
    /**
     * MicMode implements Serializable while the enclosing group bean does not, so single modes can
     * be serialized apart from their group.
     */
    data class MicMode(
        @SerializedName("defaultStatus")
        var defaultStatus: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("mode")
        var mode: String?,
        @SerializedName("modeName")
        var modeName: String?,
        @SerializedName("num")
        var num: String?,
        @SerializedName("showImage")
        var showImage: String?,
        @SerializedName("thumbnail")
        var thumbnail: String?,
        @SerializedName("isCheckout")
        var isCheckout: Boolean?
    ) : Serializable
}
