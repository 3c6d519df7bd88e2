/*
 * Links each seats-type code string to the Fragment class that hosts its game and to a background
 * image, so a screen can be chosen from a code alone. Codes are resolved through fromSeatsType,
 * which scans the entries in declaration order. Several entries share one Fragment class and
 * differ only by code and background, so the class by itself does not identify the game.
 */
package com.lantaren.bean

import androidx.fragment.app.Fragment

import com.emicaluclator.loancalculations.R
import com.lantaren.ui.fragment.game.BalootGameFragment
import com.lantaren.ui.fragment.game.baishun.BaiShunGameFragment
import com.lantaren.ui.fragment.game.sud.SudGameFragment

/**
 * backgroundRes is nullable, although all twelve entries below pass a drawable, so readers of the
 * field must still handle null.
 */
enum class GameType(val seatsType: String, val fragmentClass: Class<out Fragment>, val backgroundRes: Int?) {


    //Baloot
    Game_Baloot(SeatsType.BALOOT_GAME.code, BalootGameFragment::class.java, R.mipmap.bg_baloot_game),


    //百顺Ludo Domino Uno Kanolive Dominolink
    LUDO_BAISHUN(
        SeatsType.LUDO_BAISHUN.code,
        BaiShunGameFragment::class.java,
        R.mipmap.lantaren_game_baishun_ludo_bg
    ),

    /**
     * Uses the same BaiShunGameFragment as the other BaiShun entries; only the code and background
     * change.
     */
    DOMINO_BAISHUN(
        SeatsType.DOMINO_BAISHUN.code,
        BaiShunGameFragment::class.java,
        R.mipmap.lantaren_game_baishun_domino_bg
    ),

    UNO_BAISHUN(
        SeatsType.UNO_BAISHUN.code,
        BaiShunGameFragment::class.java,
        R.mipmap.lantaren_game_baishun_uno_bg
    ),

    KANOLIVE_BAISHUN(
        SeatsType.KANOLIVE_BAISHUN.code,
        BaiShunGameFragment::class.java,
        R.mipmap.lantaren_game_baishun_kano_bg
    ),

    DOMINOLINK_BAISHUN(
        SeatsType.DOMINOLINK_BAISHUN.code,
        BaiShunGameFragment::class.java,
        R.mipmap.lantaren_game_baishun_dominolink_bg
    ),

    //Sud 支持（Carrom, Jackaroo, Monster Match, Ludo, Monopoly, Eight Ball Pool）
    CARROM_SUD(
        SeatsType.CARROM_SUD.code,
        SudGameFragment::class.java,
        R.mipmap.lantaren_game_sud_carrom_bg
    ),

    JACKAROO_SUD(
        SeatsType.JACKAROO_SUD.code,
        SudGameFragment::class.java,
        R.mipmap.lantaren_game_sud_jackaroo_bg
    ),

    MONSTERMATCH_SUD(
        SeatsType.MONSTERMATCH_SUD.code,
        SudGameFragment::class.java,
        R.mipmap.lantaren_game_sud_monsters_bg
    ),

    LUDO_SUD(
        SeatsType.LUDO_SUD.code,
        SudGameFragment::class.java,
        R.mipmap.lantaren_game_sud_ludo_bg
    ),

    MONEYOPOLY_SUD(
        SeatsType.MONEYOPOLY_SUD.code,
        SudGameFragment::class.java,
        R.mipmap.lantaren_game_sud_moneyopoly_bg
    ),

    EIGHTBALL_SUD(
        SeatsType.EIGHTBALL_SUD.code,
        SudGameFragment::class.java,
        R.mipmap.lantaren_game_sud_eightball_bg
    )
    ;

    companion object {
        /**
         * Returns the first entry whose seatsType equals the argument exactly, with case counting.
         * An unknown or empty code gives null, and if two entries shared a code the earlier one
         * would always win.
         */
        fun fromSeatsType(seatsType: String): GameType? {
            return values().firstOrNull { it.seatsType == seatsType }
        }
    }
}
