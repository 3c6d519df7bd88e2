/*
 * Height and width have no defaults, so callers must pass both, even null.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class ViewSize(
    @SerializedName("height")
    val height: Int?,
    @SerializedName("width")
    val width: Int?
)
