/*
 * Gson fills this from JSON, building a GiftBean from the gift object; any absent key leaves its
 * property null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ChatSendGiftResponse(
    @SerializedName("gift")
    private var gift: GiftBean?,

    @SerializedName("gold")
    val gold: String?
) {
    /**
     * All fields are private, so callers reach them only through toString or equals.
     */
    data class GiftBean(
        @SerializedName("animateResource")
        private var animateResource: String?,
        @SerializedName("animateType")
        private var animateType: Int?,
        @SerializedName("icon")
        private var icon: String?,
        @SerializedName("id")
        private var id: Int?,
        @SerializedName("name")
        private var name: String?,
        @SerializedName("value")
        private var value: Int?
    )
}
