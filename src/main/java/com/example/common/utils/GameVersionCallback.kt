/*
 * After an unzip it stores a true flag under a key built from the game name and version, then
 * returns the unzip path; an empty path yields null instead. With a null version the key ends in
 * "null".
 */
package com.example.common.utils

import app.device.PreferenceStore
import app.model2.GameInfoResponse

internal class GameVersionCallback(
    val gameName: String,
    val version: GameInfoResponse?,
    val callback: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(unzipPath: String) {
        if (unzipPath.isNotEmpty()) {
            val ver = version?.gameVersion
            PreferenceStore.put("game_${gameName}_version_$ver", true)
            callback.invoke(unzipPath)
            return
        }
        callback.invoke(null)
    }
}
