/*
 * On a failed game-info request, frees the game id for later preload attempts.
 */
package com.lantaren.utils

class PreloadSingleGameErrorCallback(
    private val gameId: String
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        GamePreloadManager.loadingGameIds.remove(gameId)
    }
}
