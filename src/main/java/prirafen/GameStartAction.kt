/*
 * BaseJsAction.execute passes its argument straight here, and it is written to the debug log.
 */
package prirafen

import com.blankj.utilcode.util.LogUtils

/**
 * BaiShun 游戏的 "13" 动作（游戏开始）：只记录收到的参数。
 */
internal class GameStartAction : BaseJsAction() {
    override fun handleSyncData(data: String?) {
        LogUtils.d("GameStartAction", data)
    }
}
