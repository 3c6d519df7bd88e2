/*
 * Syncs the current user's game mic seat with the view model's mic list. It finds the user's
 * entry, stores it as selfMicInfo, then calls downMic or upMic by comparing with the earlier
 * value. It returns early if the model or its list is gone.
 */
package app.sud.game

import com.example.module_net.response.UserBean
import sudgame.SudPlayerAction

class SudMicSeatUpdater : SudPlayerAction() {
    override fun execute(from: String?) {
        val vm = modelRef?.get() ?: return
        val micList = vm.micList?.value ?: return
        val vm2 = modelRef?.get() ?: return
        val fragment = fragmentRef?.get()
        val selfMicInfo = vm2.selfMicInfo
        val oldInfo = selfMicInfo.value  // 记住之前的值，用于判断
        // 先找到当前用户所在的 micInfo，并把 selfMicInfo 更新为它
        val currentMicInfo =
            micList.find { it?.user?.id == UserBean.getUserBean()?.getId() }
        selfMicInfo.setValue(currentMicInfo)
        when {
            // 现在不在麦上 → 如果之前在，就下麦
            currentMicInfo == null || currentMicInfo.gameMic != "YES" -> {
                if (oldInfo != null && oldInfo.gameMic == "YES") {
                    // 之前在麦上，现在不在 → 下麦
                    fragment?.lastSeatIndex = -1
                    vm2.downMic(oldInfo.micSeatPosition)
                }
            }

            // 现在在游戏麦上，且之前不在游戏麦或麦位号不同 → 上麦
            currentMicInfo.gameMic == "YES" && (oldInfo?.gameMic != "YES" || currentMicInfo.micSeatPosition != oldInfo?.micSeatPosition) -> {
                fragment?.lastSeatIndex = currentMicInfo.micSeatPosition
                // The seat is read back from the fragment, so upMic runs only while the fragment
                // reference is still alive.
                fragment?.lastSeatIndex?.let { vm2.upMic(it) }
            }
        }
    }

}
