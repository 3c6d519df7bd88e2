/*
 * Carries unread notification counts parsed by Gson: a total plus four per-tab counts, each
 * nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The keys tab1 and tab3 fill interaction and notice.
 */
data class NotificationUnReadCountResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("tab1")
    var interaction: Int?,
    @SerializedName("tab2")
    var tab2: Int?,
    @SerializedName("tab3")
    var notice: Int?,
    @SerializedName("tab4")
    var tab4: Int?
)
