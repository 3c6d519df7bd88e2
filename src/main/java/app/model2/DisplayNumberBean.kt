/*
 * Holds five optional counts as strings; every field defaults to null, so a Kotlin caller can
 * build an empty instance with no arguments.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DisplayNumberBean(
    @SerializedName("friends")
    val friends: String? = null,
    @SerializedName("following")
    val following: String? = null,
    @SerializedName("followers")
    val followers: String? = null,
    @SerializedName("received")
    val received: String? = null,
    @SerializedName("sent")
    val sent: String? = null
)
