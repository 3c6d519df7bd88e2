/*
 * Matches a game-type string to a routed dialog and shows it at once on the given fragment
 * manager. The single launch method picks a route path by exact, case-sensitive string match and
 * attaches the game id as an extra. It asks ARouter to create the dialog instance and commits it
 * immediately under a tag. Nothing is stored between calls, so each call builds a new dialog.
 */
package gamedialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter

object GameDialogLauncher {
    /** Opens the routed dialog for the given game type; unknown or null types are ignored. */
    fun launch(gameId: String?, gameType: String?, fragmentManager: FragmentManager, ratio: Float) {
        // Matching is exact, so "JoyPlay" or a padded string falls through and nothing is shown.
        // The ratio argument reaches only the "sud_betting" branch; every other branch ignores it.
        when (gameType) {
            "joyplay" -> {
                // The route must resolve to a DialogFragment instance, or the cast throws instead
                // of returning.
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/joy_play")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                // showNow commits synchronously, so the dialog is in the fragment manager when
                // launch returns. Like commitNow, it throws IllegalStateException once the host
                // has saved its state. The tag here equals the game-type string, which is how
                // callers can find it with findFragmentByTag.
                dialog.showNow(fragmentManager, "joyplay")
            }
            "sud_betting" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/sud_bt_game")
                    .withString("gameId", gameId)
                    .withFloat("ratio", ratio)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "sud_betting")
            }
            "fugames" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/fu_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "fugames")
            }
            "zeeone" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/zeeone_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "zeeone")
            }
            "sila" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/sila_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "sila")
            }
            "mlg" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/mlg_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "mlg")
            }
            "yomi" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/yomi_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "yomi")
            }
            "hotgame" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/hot_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "hotgame")
            }
            "baiyou" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/baiyou_game")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                dialog.showNow(fragmentManager, "baiyou")
            }
            "dopa" -> {
                val dialog = ARouter.getInstance()
                    .build("/module_lantaren/dialog/dopa_gaming")
                    .withString("gameId", gameId)
                    .navigation() as DialogFragment
                // This tag differs from the type string: a lookup by tag must use "dopaGaming",
                // not "dopa".
                dialog.showNow(fragmentManager, "dopaGaming")
            }
        }
    }
}
