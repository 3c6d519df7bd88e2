/*
 * Serializes gameMode, always 1, alongside the caller's Ui under the key "ui".
 */
package game.lobby

import com.google.gson.annotations.SerializedName

class GameSetup(
    ui: Ui
) : Payload() {
    @SerializedName("gameMode")
    private val gameMode: Int = 1

    @SerializedName("ui")
    private val mUi: Ui = ui
}
