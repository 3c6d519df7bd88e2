/*
 * Receives the game directory from a download: a non-empty path saves the room's game version
 * under the view model's key and points gameUrl at it with a file scheme, while an empty string
 * sets loadState to FAIL.
 */
package com.lantaren.ui.viewmodel.game

import app.device.PreferenceStore
import com.net.retrofit.bean.BalootGameRoomInfo

internal class DownBalootGameCallback(
    private val model: BalootGameViewModel,
    private val info: BalootGameRoomInfo,
) : Function1<String, Unit> {
    override fun invoke(gameDir: String) {
        if (gameDir.isNotEmpty()) {
            PreferenceStore.saveGameVersion(model.gameVersionKey, info.gameVersion)
            model.gameUrl.value = "file://$gameDir"
        } else {
            model.loadState.value = BalootGameViewModel.LoadState.FAIL
        }
    }
}
