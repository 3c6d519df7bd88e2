/*
 * Defines the attachment for event type 33, which carries a PK state string and three Long timing
 * values that Gson reads by key.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * Pk state event (33)
 */
class PkStateEvent : BaseAttachment<PkStateEvent.Data>() {

    override fun getType(): Int {
        return 33
    }

    /**
     * Only totalPkTimeMill is a var, so it alone can be reassigned after the object is built. All
     * four fields are nullable.
     */
    data class Data(
            @SerializedName("state") val state: String?,
            @SerializedName("timestamp") val timestamp: Long?,
            @SerializedName("remainingTimeMill") val remainingTimeMill: Long?,
            @SerializedName("totalPkTimeMill") var totalPkTimeMill: Long?
    ) {
        /**
         * Labels the output PkStateBean in place of the generated Data name.
         */
        override fun toString(): String {
            return "PkStateBean(state=$state, timestamp=$timestamp, remainingTimeMill=$remainingTimeMill, totalPkTimeMill=$totalPkTimeMill)"
        }
    }
}
