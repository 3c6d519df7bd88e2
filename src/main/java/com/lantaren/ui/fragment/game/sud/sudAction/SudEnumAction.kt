/*
 * Maps each game command key to a handler class. For each dispatched event it builds a fresh
 * handler by reflection, gives it weak references to the fragment and view model, and runs it with
 * the raw message. The companion map is filled from every enum constant when the companion
 * initialises, so a dispatch is a single lookup by key.
 */
package com.lantaren.ui.fragment.game.sud.sudAction

import app.sud.game.SudMicSeatUpdater
import sudgame.SudPlayerAction
import sudgame.SudPlayerCaptainAction
import sudgame.SudPlayerReadyAction
import com.lantaren.ui.fragment.game.sud.SudGameFragment
import com.lantaren.ui.viewmodel.game.sud.SudGameViewModel
import java.lang.ref.WeakReference

/**
 * All Sud Game Actions as Enum
 */
enum class SudEnumAction(
    val handlerClass: Class<out SudPlayerAction>,
    val lookupKey: String,
) {

    /**
     * Each handler class needs a public no-argument constructor, because dispatch creates it
     * through getConstructor().newInstance().
     */
    SUD_PLAYER_SYNC_MIC(
        handlerClass = SudMicSeatUpdater::class.java,
        lookupKey = "sync_mic",
    ),

    SUD_PLAYER_AUTO_UP_MIC(
        handlerClass = SudGameAutoUpMicAction::class.java,
        lookupKey = "auto_up_mic",
    ),

    SUD_PLAYER_READY(
        handlerClass = SudPlayerReadyAction::class.java,
        lookupKey = "mg_common_player_ready",
    ),

    SUD_PLAYER_CAPTAIN(
        handlerClass = SudPlayerCaptainAction::class.java,
        lookupKey = "mg_common_player_captain",
    ),

    SUD_PLAYER_CHANGE_SEAT(
        handlerClass = SudGamePlayerChangeSeatAction::class.java,
        lookupKey = "mg_common_player_change_seat",
    ),
    SUD_PLAYER_CLICK_JOIN(
        handlerClass = SudPlayerClickJoinAction::class.java,
        lookupKey = "mg_common_self_click_join_btn",
    ),
    SUD_PLAYER_CLICK_CANCEL_JOIN(
        handlerClass = SudPlayerClickCancelJoinAction::class.java,
        lookupKey = "mg_common_self_click_cancel_join_btn",
    );

    companion object {
        /**
         * This map is keyed by lookupKey. If two constants shared a key, the one declared later
         * would win, since forEach visits the constants in declaration order.
         */
        private val actionsByKey = mutableMapOf<String, SudEnumAction>()

        init {
            actionsByKey.clear()
            enumValues<SudEnumAction>().forEach { action ->
                actionsByKey[action.lookupKey] = action
            }
        }

        /**
         * Creates the handler registered for [cmd] and runs it with [message];
         * blank messages and unknown commands are ignored.
         */
        fun dispatch(
            cmd: String,
            message: String?,
            fragment: SudGameFragment,
            model: SudGameViewModel,
        ) {
            // A null or blank message returns before the lookup, so even a known command builds no
            // handler. For example, dispatch("sync_mic", "  ", ...) does nothing.
            if (message.isNullOrBlank()) return

            try {
                // An unknown cmd gives null from the map, and the safe-call chain stops without
                // error. Reflection failures and any exception thrown inside execute end up in the
                // catch below.
                actionsByKey[cmd]?.handlerClass
                    ?.getConstructor()
                    ?.newInstance()
                    ?.also { action ->
                        action.fragmentRef = WeakReference(fragment)
                        // Both references are set before execute runs. Because they are weak,
                        // get() may later return null, which the handlers guard with safe calls.
                        action.modelRef = WeakReference(model)
                        action.execute(message)
                    }
            } catch (e: Exception) {
                // Failures are only printed, so the caller gets no signal that the event was
                // dropped.
                e.printStackTrace()
            }
        }
    }
}
