/*
 * Type-50 attachment whose payload maps the JSON field txId onto the nullable luckyBagId.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * type=50红包消息
 */
class LuckyBagMessage : BaseAttachment<LuckyBagMessage.Data>() {
    override fun getMessageType(): Int {
        return 50
    }

    data class Data(
        @SerializedName("txId")
        var luckyBagId: String?
    )
}
