/*
 * Defines the attachment for event type 45, a lucky bag. Its Data holds one user's avatar,
 * nickname and id, the amount as a String, and two URLs.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * Lucky bag event (45)
 */
class LuckyBagEvent : BaseAttachment<LuckyBagEvent.Data>() {

    override fun getType(): Int {
        return 45
    }

    /**
     * Nothing overrides toString here, so the generated one prints under the name Data.
     */
    data class Data(
            @SerializedName("amount") var amount: String?,
            @SerializedName("avatar") var avatar: String?,
            @SerializedName("luckyBagAnimationUrl") var luckyBagAnimationUrl: String?,
            @SerializedName("luckyBagUrl") var luckyBagUrl: String?,
            @SerializedName("nickname") var nickname: String?,
            @SerializedName("userId") var userId: String?,
    )
}
