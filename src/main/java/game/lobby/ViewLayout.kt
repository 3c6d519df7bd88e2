/*
 * Pairs a rectangle and a size as view_game_rect and view_size for ViewLayoutMessage.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

class ViewLayout(
    @SerializedName("view_game_rect")
    private var mViewGameRect: ViewGameRect,
    @SerializedName("view_size")
    private val mViewSize: ViewSize
) : Payload()
