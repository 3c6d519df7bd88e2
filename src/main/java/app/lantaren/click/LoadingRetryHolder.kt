package app.lantaren.click

import android.view.View
import gameproxy.GameProxy

/** The retry panel shown when a game fails to load; tapping it (RETRY_GAME_LOADING) reloads the game. */
class LoadingRetryHolder(val proxy: GameProxy, val retryLayout: View)
