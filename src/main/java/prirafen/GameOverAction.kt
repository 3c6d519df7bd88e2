/*
 * BaseJsAction.execute passes its argument straight here, and it is written to the debug log.
 */
package prirafen

import com.blankj.utilcode.util.LogUtils

/**
 * BaiShun 游戏的 "14" 动作（游戏结束）：只记录收到的参数。
 */
internal class GameOverAction : BaseJsAction() {
    override fun handleSyncData(data: String?) {
        LogUtils.d("GameOverAction", data)
    }
}
