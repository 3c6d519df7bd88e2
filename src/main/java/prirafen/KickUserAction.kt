/*
 * BaseJsAction.execute passes its argument straight here, and it is written to the debug log.
 */
package prirafen

import com.blankj.utilcode.util.LogUtils

/**
 * BaiShun 游戏的 "17" 动作（踢出玩家）：只记录收到的参数。
 */
internal class KickUserAction : BaseJsAction() {
    override fun handleSyncData(data: String?) {
        LogUtils.d("KickUserAction", data)
    }
}
