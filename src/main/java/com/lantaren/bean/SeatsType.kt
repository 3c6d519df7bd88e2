/*
 * Maps each seat-layout code string to the fragment class that shows the seats, the fragment class
 * for chat, and factories that build a RecyclerView layout manager for a given Context. Callers
 * resolve a code with fromCode and then read that entry's classes and factories. The Lookup
 * companion groups entries into fixed arrays, and its is…Type checks test a code against one group
 * with a case-sensitive string comparison. All twenty codes are distinct, so a code names at most
 * one entry, and a null or unknown code matches none.
 */
package com.lantaren.bean

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lantaren.ui.fragment.LantaRenMicFragment
import com.lantaren.ui.fragment.chat.LantaRenChatFragment
import com.lantaren.ui.fragment.chat.LantaRenOneTextChatFragment
import com.lantaren.ui.fragment.cp.CPMicSeatLayoutFragment
import com.lantaren.ui.fragment.game.BalootMicSeatLayoutFragment
import com.lantaren.ui.fragment.game.baishun.BaiShunMicSeatFragment
import com.lantaren.ui.fragment.game.sud.SudMicSeatFragment
import com.lantaren.ui.fragment.pk.LantaRenPkMicLayoutFragment
import com.lantaren.widgets.layoutmanager.BalootMicLayoutManager
import com.lantaren.widgets.layoutmanager.BaiShunGameMicLayoutManager
import com.lantaren.widgets.layoutmanager.CPMicLayoutManager
import com.lantaren.widgets.layoutmanager.NineLayoutManager
import com.lantaren.widgets.layoutmanager.NoScrollGridLayoutManager
import com.lantaren.widgets.layoutmanager.PkMicLayoutManager
import com.lantaren.widgets.layoutmanager.SelectMicPkMicLayoutManager
import com.lantaren.widgets.layoutmanager.SudGameMicLayoutManager
import com.lantaren.widgets.layoutmanager.ThirtyMicGridLayoutManager
import com.lantaren.widgets.layoutmanager.TwentyMicLayoutManager

/**
 * 麦位类型，通过 code 区分
 */
enum class SeatsType(
    val code: String,
    val fragmentClass: Class<out Fragment>,
    val chatFragmentClass: Class<out Fragment>,
    val layoutManagerFactory: (Context) -> RecyclerView.LayoutManager,
    val secondaryLayoutManagerFactory: ((Context) -> RecyclerView.LayoutManager)? = null
) {
    /**
     * Basis_10, Guild_15 and Basis_12 share both fragment classes and the
     * NoScrollGridLayoutManager type, and differ only in the integer passed to it: 5, 5 and 4.
     */
    Basis_10(
        "TEN",
        LantaRenMicFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> NoScrollGridLayoutManager(context, 5) }
    ),
    Basis_12(
        "TWELVE",
        LantaRenMicFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> NoScrollGridLayoutManager(context, 4) }
    ),
    Guild_15(
        "FIFTEEN",
        LantaRenMicFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> NoScrollGridLayoutManager(context, 5) }
    ),
    /**
     * Basis_20 and NINE get layout managers that take only the Context, so any sizing for these
     * layouts is not set by this enum.
     */
    Basis_20(
        "TWENTY",
        LantaRenMicFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> TwentyMicLayoutManager(context) }
    ),
    NINE(
        "NINE",
        LantaRenMicFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> NineLayoutManager(context) }
    ),
    /**
     * PK is the only entry that supplies secondaryLayoutManagerFactory. Every other entry leaves
     * it null, so a caller must null-check it before invoking. Its code is "PK_NINE", not "PK".
     */
    PK(
        "PK_NINE",
        LantaRenPkMicLayoutFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> PkMicLayoutManager(context) },
        { context -> SelectMicPkMicLayoutManager(context) }
    ),
    /**
     * CP uses its own seat fragment and layout manager but keeps the standard chat fragment, so it
     * is absent from ONE_TEXT_CHAT_TYPES.
     */
    CP(
        "CP_TWELVE",
        CPMicSeatLayoutFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> CPMicLayoutManager(context) }
    ),
    /**
     * THIRTY_MIC reuses the same seat and chat fragments as the first five entries and changes
     * only the layout manager.
     */
    THIRTY_MIC(
        "THIRTY",
        LantaRenMicFragment::class.java,
        LantaRenChatFragment::class.java,
        { context -> ThirtyMicGridLayoutManager(context) }
    ),

    //baloot游戏
    BALOOT_GAME(
        "BALOOT",
        BalootMicSeatLayoutFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> BalootMicLayoutManager(context) }
    ),

    //百顺的UNO
    UNO_BAISHUN(
        "UNOBAISHUN",
        BaiShunMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> BaiShunGameMicLayoutManager(context) }
    ),

    //百顺的Domino
    DOMINO_BAISHUN(
        "DOMINOBAISHUN",
        BaiShunMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> BaiShunGameMicLayoutManager(context) }
    ),

    //百顺的Ludo
    LUDO_BAISHUN(
        "LUDOBAISHUN",
        BaiShunMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> BaiShunGameMicLayoutManager(context) }
    ),

    /**
     * Like the other BaiShun entries, this reuses BaiShunMicSeatFragment and
     * BaiShunGameMicLayoutManager, so only its code sets it apart.
     */
    KANOLIVE_BAISHUN(
        "KANOLIVEBAISHUN",
        BaiShunMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> BaiShunGameMicLayoutManager(context) }
    ),

    /**
     * Shares every class and factory with KANOLIVE_BAISHUN and the other BaiShun entries; it is
     * listed in BAISHUN_TYPES below.
     */
    DOMINOLINK_BAISHUN(
        "DOMINOLINKBAISHUN",
        BaiShunMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> BaiShunGameMicLayoutManager(context) }
    ),

    //Sud的Carrom
    CARROM_SUD(
        "CARROMSUD",
        SudMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> SudGameMicLayoutManager(context) }
    ),


    //Sud的JACKAROO
    JACKAROO_SUD(
        "JACKAROOSUD",
        SudMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> SudGameMicLayoutManager(context) }
    ),

    //Sud的Monster Match
    MONSTERMATCH_SUD(
        "MONSTERSSUD",
        SudMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> SudGameMicLayoutManager(context) }
    ),

    //Sud的Ludo
    LUDO_SUD(
        "LUDOSUD",
        SudMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> SudGameMicLayoutManager(context) }
    ),

    //Sud的Moneyopoly
    MONEYOPOLY_SUD(
        "MONEYOPOLYSUD",
        SudMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> SudGameMicLayoutManager(context) }
    ),
    //Sud的8 Ball
    EIGHTBALL_SUD(
        "EIGHTBALLSUD",
        SudMicSeatFragment::class.java,
        LantaRenOneTextChatFragment::class.java,
        { context -> SudGameMicLayoutManager(context) }
    );

    /**
     * Companion object: 静态常量和方法
     */
    companion object Lookup {
        /**
         * The order here differs from the declaration order, with LUDO before DOMINO. That is
         * harmless because the array is only scanned with any().
         */
        val BAISHUN_TYPES = arrayOf(
            UNO_BAISHUN,
            LUDO_BAISHUN,
            DOMINO_BAISHUN,
            KANOLIVE_BAISHUN,
            DOMINOLINK_BAISHUN
        )
        /**
         * Holds every entry that uses SudMicSeatFragment. A new Sud entry must be added here, or
         * isSudType and ONE_TEXT_CHAT_TYPES will miss it.
         */
        val SUD_TYPES = arrayOf(
            CARROM_SUD,
            JACKAROO_SUD,
            MONSTERMATCH_SUD,
            LUDO_SUD,
            MONEYOPOLY_SUD,
            EIGHTBALL_SUD
        )
        /**
         * These single-element arrays let isPkType and isCpType use the same any() scan as the
         * larger groups.
         */
        val PK_TYPES = arrayOf(PK)
        val CP_TYPES = arrayOf(CP)
        /**
         * Companion properties are initialized in the order they are written. BAISHUN_TYPES and
         * SUD_TYPES must stay above this line, or the spreads would read them before they are set
         * and fail. This holds exactly the entries whose chatFragmentClass is
         * LantaRenOneTextChatFragment: 1 + 5 + 6 = 12.
         */
        val ONE_TEXT_CHAT_TYPES = arrayOf(
            BALOOT_GAME,
            *BAISHUN_TYPES,
            *SUD_TYPES,
        )


        /**
         * Scans the 12 entries by code. For example, "LUDOSUD" gives true and "TEN" gives false.
         * Null gives false because no entry has a null code.
         */
        fun isOneTextChatType(code: String?): Boolean {
            return ONE_TEXT_CHAT_TYPES.any { it.code == code }
        }


        /**
         * Returns true only for "CP_TWELVE". The comparison is case-sensitive, so "cp_twelve"
         * gives false.
         */
        fun isCpType(code: String?): Boolean {
            return CP_TYPES.any {
                it.code == code
            }
        }

        /**
         * The fully qualified name refers to the same companion array as the plain BAISHUN_TYPES.
         */
        fun isBaishunType(code: String?) : Boolean{
            return com.lantaren.bean.SeatsType.Lookup.BAISHUN_TYPES.any {
                it.code == code
            }
        }


        /**
         * Matches on the code, so "PK_NINE" gives true while the enum name "PK" gives false.
         */
        fun isPkType(code: String?): Boolean {
            return PK_TYPES.any {
                it.code == code
            }
        }

        /**
         * Codes do not always follow the enum names. MONSTERMATCH_SUD has the code "MONSTERSSUD",
         * so "MONSTERMATCHSUD" gives false.
         */
        fun isSudType(code: String?): Boolean{
            return com.lantaren.bean.SeatsType.Lookup.SUD_TYPES.any {
                it.code == code
            }
        }



        /**
         * 通过 code 获取对应的 SeatsType
         */
        fun fromCode(code: String?): com.lantaren.bean.SeatsType? {
            // values() returns a fresh array on each call, and firstOrNull stops at the first
            // match in declaration order. Because codes are unique, the result is the one matching
            // entry, or null for a null or unknown code. For example, "NINE" gives NINE, but
            // "Basis_10" gives null because only code is compared, not name.
            return com.lantaren.bean.SeatsType.values().firstOrNull {
                it.code == code
            }
        }
    }
}
