/*
 * Four nullable edges, each defaulting to 0, so ViewGameRect() gives an all-zero rectangle.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class ViewGameRect(
    @SerializedName("bottom")
    val bottom: Int? = 0,
    @SerializedName("left")
    val left: Int? = 0,
    @SerializedName("right")
    val right: Int? = 0,
    @SerializedName("top")
    val top: Int? = 0
)
