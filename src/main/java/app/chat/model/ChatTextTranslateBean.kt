/*
 * Holds a translation response: an integer status and a nullable translated string.
 */
package app.chat.model

import com.google.gson.annotations.SerializedName

data class ChatTextTranslateBean(

    @SerializedName("status")
    var status: Int,
    @SerializedName("translateResult")
    var translateResult: String?

)
