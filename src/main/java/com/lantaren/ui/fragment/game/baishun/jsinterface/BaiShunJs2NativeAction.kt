/*
 * Maps the string codes of messages coming from the game's JavaScript side to the BaseJsAction
 * subclasses that handle them. The companion object keeps a lookup table from code to constant,
 * built once when the companion initializes.
 */
package com.lantaren.ui.fragment.game.baishun.jsinterface

import com.lantaren.ui.fragment.game.baishun.jsinterface.js2native.UpDownMicAction
import prirafen.BaseJsAction
import prirafen.GameOverAction
import prirafen.GameStartAction
import prirafen.KickUserAction
import prirafen.SyncMicSeatInfoAction
import prirafen.UpMicFailAction

enum class BaiShunJs2NativeAction private constructor(val handlerClass: Class<out BaseJsAction>, val code: String) {

    GAME_START(GameStartAction::class.java, "13"),
    GAME_OVER(GameOverAction::class.java, "14"),


    UP_DOWN_SEAT(UpDownMicAction::class.java, "15"),


    SYNC_MIC_SEAT_INFO(SyncMicSeatInfoAction::class.java, "16"),


    KICK_USER(KickUserAction::class.java, "17"),

    UP_MIC_FAIL(UpMicFailAction::class.java, "18");


    companion object {

        //方法列表
        val actionsByCode: MutableMap<String, BaiShunJs2NativeAction> = LinkedHashMap<String, BaiShunJs2NativeAction>()

        /**
         * Runs after the enum constants exist, filling the map in declaration order, which the
         * LinkedHashMap preserves.
         */
        init {
            actionsByCode.clear()
            values().forEach { enum ->
                actionsByCode[enum.code] = enum
            }
        }

    }


}
