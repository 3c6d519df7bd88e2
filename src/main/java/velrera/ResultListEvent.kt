/*
 * Defines the attachment for event type 49. Its Data holds a list of LuckyBagListResponse items
 * under the JSON key result.
 */
package velrera

import app.model.LuckyBagListResponse
import com.google.gson.annotations.SerializedName

/**
 * Result list event (49)
 */
class ResultListEvent : BaseAttachment<ResultListEvent.Data>() {

    override fun getType(): Int {
        return 49
    }

    data class Data(
            @SerializedName("result") var result: List<LuckyBagListResponse>?
    )
}
