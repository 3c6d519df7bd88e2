/*
 * Holds one game entry from JSON; Gson fills id, icon and name from either their plain keys or the
 * gameId, gameIcon and gameName alternates.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HomeIntegratedGame(
    @SerializedName(value = "id", alternate = ["gameId"])
    val id: String? = null,
    @SerializedName(value = "icon", alternate = ["gameIcon"])
    val icon: String? = null,
    @SerializedName(value = "name", alternate = ["gameName"])
    val name: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("code")
    val code: String? = null,
)
