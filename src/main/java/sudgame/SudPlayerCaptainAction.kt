/*
 * Only writes the received message to the debug log under its class tag.
 */
package sudgame

import com.blankj.utilcode.util.LogUtils

/**
 * "mg_common_player_captain"：队长变化，只记录日志。
 */
class SudPlayerCaptainAction : SudPlayerAction() {
    override fun execute(message: String?) {
        LogUtils.d("SudPlayerCaptainAction", message)
    }
}
