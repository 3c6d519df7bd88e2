/*
 * Defines the room tips attachment with type code 29, whose payload holds a type string, a text
 * and an optional list of format strings. Gson reads each property from its SerializedName key.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 房间提示tips
 */
class LantaRenTipsAttachment : BaseAttachment<LantaRenTipsAttachment.LantaRenTipsBean>() {

    enum class LantaRenTipsType {
        RAMADAN_ACTIVITY,
        PK_MODEL_STATE_START,
        PK_MODEL_STATE_CLOSE,
    }

    override fun getType(): Int {
        return 29
    }

    data class LantaRenTipsBean(
        @SerializedName("type") val type: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("formatText") val formatText: List<String>?,
    ) : Serializable {

    }
}
