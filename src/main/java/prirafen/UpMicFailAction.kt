/*
 * BaseJsAction.execute passes its argument straight here, and it is written to the debug log.
 */
package prirafen

import com.blankj.utilcode.util.LogUtils

/**
 * BaiShun 游戏的 "18" 动作（上麦失败）：只记录收到的参数。
 */
internal class UpMicFailAction : BaseJsAction() {
    override fun handleSyncData(data: String?) {
        LogUtils.d("UpMicFailAction", data)
    }
}
