/*
 * Only writes the received message to the debug log under its class tag.
 */
package sudgame

import com.blankj.utilcode.util.LogUtils

/**
 * "mg_common_player_ready"：玩家准备状态变化，只记录日志。
 */
class SudPlayerReadyAction : SudPlayerAction() {
    override fun execute(message: String?) {
        LogUtils.d("SudPlayerReadyAction", message)
    }
}
