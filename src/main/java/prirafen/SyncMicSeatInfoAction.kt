/*
 * Handles a game's seat sync payload, parsed from JSON into a BaiShunGameMicInfoList. Three
 * independent phases follow, each gated by a flag on the view model: first launch, game over and
 * match success. Each flag is cleared before its phase acts, so a phase runs once per time its
 * flag is set. Mic permission requests go through the activity-scoped LantaRenMicViewModel, while
 * seat selection and unselection are sent through the fragment.
 */
package prirafen

import app.mic.BaiShunGameMicInfoList
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.example.module_net.response.UserBean

internal class SyncMicSeatInfoAction : BaseJsAction() {
  private val actionName = "SyncMicSeatInfoAction"

  override fun handleSyncData(data: String?) {
    // 收到游戏麦位信息
    val gameMicInfoList =
      try {
        if (data.isNullOrBlank()) null else GsonUtils.fromJson(data, BaiShunGameMicInfoList::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }

    run {
      // Because run is inline, this return leaves handleSyncData itself, so blank or unparsable
      // data skips every phase.
      if (gameMicInfoList == null) return

      // 第一次进入房间
      run firstJoin@{
        // The flag is cleared first, so later syncs skip first-join handling even if the loop
        // below exits early.
        if (viewModelRef?.get()?.isFirstLaunch == true) {
          viewModelRef?.get()?.isFirstLaunch = false
          LogUtils.d(actionName, "firstJoin")
          for (seat in gameMicInfoList.seats ?: emptyList()) {
            // 处理系统麦位数据 派人上下麦
            run {
              // A null seat, or one with a null number, ends first-join handling at once, skipping the remaining
              // seats and the selected-mic send.
              if (seat?.seat != null) {
                val seatId = seat.seat!!
                if (seat.userId == UserBean.getUserBean()?.getId()) {
                  fragmentRef?.get()?.let {
                    // The delegate resolves the activity's shared view model on first access
                    // inside this block.
                    val viewModel by LazyActivityViewModel(it)
                    viewModel.requestMicPermission(seatId, it)
                  }
                }
              } else return@firstJoin
            }
          }
          // 选中的麦位是游戏麦位时发送选中
          val selectedMic = viewModelRef?.get()?.selectedMic?.value
          if (selectedMic != null) {
            if (selectedMic.gameMic == "YES") {
              val userId = UserBean.getUserBean()?.getId()
              if (userId != null) {
                fragmentRef
                  ?.get()
                  ?.sendMicSelected(
                    selectedMic.micSeatPosition,
                    userId,
                  )
              }
            }
          }
        }
      }

      // 游戏结束，重新就绪
      if (viewModelRef?.get()?.isReady == true) {
        viewModelRef?.get()?.isReady = false
        LogUtils.d(actionName, "gameOverSyncSet")
        var isSet = false
        // Every game mic held by the current user is re-selected; if there are several, micIndex
        // ends at the last one in the list.
        for (micInfo in viewModelRef?.get()?.micList?.value ?: emptyList()) {
          if (micInfo.gameMic == "YES" &&
            micInfo.user?.id == UserBean.getUserBean()?.getId()
          ) {
            val userId = UserBean.getUserBean()?.getId()
            if (userId != null) {
              fragmentRef?.get()?.let { it.micIndex = micInfo.micSeatPosition }
              fragmentRef?.get()?.sendMicSelected(micInfo.micSeatPosition, userId)
              isSet = true
            }
          }
        }
        // A micIndex of -1 means nothing was selected, so an unselect is sent only for a previous
        // selection that was not restored above.
        if (!isSet && fragmentRef?.get()?.micIndex != -1) {
          val userId = UserBean.getUserBean()?.getId()
          if (userId != null) {
            fragmentRef
              ?.get()
              ?.sendMicUnselected(
                fragmentRef?.get()?.micIndex ?: 0,
                userId,
              )
          }
        }
      }

      // 匹配成功
      if (viewModelRef?.get()?.isLoading == true) {
        LogUtils.d(actionName, "matchSuccessSyncSet")
        viewModelRef?.get()?.isLoading = false
        // 选择游戏麦位开麦
        viewModelRef?.get()?.micList?.value?.find {
          // Only the first game mic with no user is taken, so at most one permission request is
          // made per match.
          it.gameMic == "YES" && it.user == null
        }?.let { micInfo ->
          fragmentRef?.get()?.let {
            val viewModel by LazyActivityViewModel(it)
            viewModel.requestMicPermission(micInfo.micSeatPosition, it)
          }
        }
      }
    }
  }
}
