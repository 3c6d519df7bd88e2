/*
 * Gson-mapped holder for one nullable gameChannels string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GamePost(
    @SerializedName("gameChannels") val gameChannels: String?,
) {
    /**
     * Output is labelled GamePostBean, not GamePost.
     */
    override fun toString(): String {
        return "GamePostBean(gameChannels=$gameChannels)"
    }
}
