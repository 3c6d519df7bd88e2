package gameproxy

import tech.renlefen.gip.core.ISudFSMMG
import tech.renlefen.gip.core.ISudFSTAPP
import tech.renlefen.gip.core.SudLoadMGParamModel
import tech.renlefen.mgp.core.SudMGP

/**
 * An in-room game as the game SDK loads it: [loadGame] loads it with [gameParams] and reports to
 * [listener]; [destroyGame] drops the loaded game.
 */
class GameApp(var listener: ISudFSMMG?) {

    /** Counts the load attempts of the current game; a retry starts it again from zero. */
    class LoadTracker {
        var attempts = 0
        fun reset() {
            attempts = 0
        }
    }

    val loadTracker = LoadTracker()
    var gameParams: SudLoadMGParamModel? = null
    var game: ISudFSTAPP? = null

    fun loadGame(params: SudLoadMGParamModel?) {
        gameParams = params
        loadTracker.attempts++
        game = SudMGP.loadMG(params, listener)
    }

    fun destroyGame() {
        game?.destroyMG()
        game = null
    }

    companion object {
        const val TAG = "GameApp"
    }
}
