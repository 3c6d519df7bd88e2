/*
 * Connects a game engine's state-machine callbacks to a game dialog and the view that hosts the
 * game. The dialog and view are held weakly, so a callback that arrives after either one has been
 * collected does nothing. Game-state strings decide whether to open the wallet route or dismiss
 * the dialog, and that work runs on the dialog's lifecycleScope. Config and layout requests are
 * answered at once by serializing Message2 payloads with Gson and passing the JSON to the handle's
 * success call.
 */
package com.lantaren.ui.fragment.game.sud

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.ScreenUtil
import com.google.gson.Gson
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.ui.dialog.game.LantaRenSudGameDialog
import game.lobby.Message2
import game.lobby.ViewGameRect
import game.lobby.ViewSize
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tech.renlefen.gip.core.ISudFSMMG
import tech.renlefen.gip.core.ISudFSMStateHandle

class SudISudFSMMGV2(sudGameFragment: LantaRenSudGameDialog, view: View) : ISudFSMMG {
    /**
     * The engine may keep this callback object after the dialog closes, so both references are
     * weak and each use calls get() again.
     */
    private val dialogRef = WeakReference(sudGameFragment)
    private val viewRef = WeakReference(view)

    override fun onGameStarted(){
        dialogRef.get()?.lifecycleScope?.launch {
            dialogRef.get() ?: return@launch

        }
        LogUtils.i("SudISudFSMMG", "onGameStarted")
    }

    override fun onGameStateChange(handle: ISudFSMStateHandle?, state: String?,  data: String?
    ) {
        // Inside the launched block the dialog is resolved again, because it can be cleared
        // between scheduling and running.
        dialogRef.get()?.lifecycleScope?.launch {
            val sudSeatsFragment = dialogRef.get() ?: return@launch
            // Only these two state strings act; any other state, including null, is only logged.
            if (state == "mg_common_game_money_not_enough") {
                ScreenHelpers.navigateWithInt(
                    0, "/module_lantaren/activity/wallet", "index"
                )
            } else if (state == "mg_common_destroy_game_scene") {
                sudSeatsFragment.dismiss()
            }
        }
        LogUtils.i("SudISudFSMMG", state, data)
    }

    override fun onPlayerStateChange(
        handle: ISudFSMStateHandle?, state: String?, playerId: String?, data: String?
    ) {
        LogUtils.i("SudISudFSMMG", handle, state, playerId, data)
        dialogRef.get()?.lifecycleScope?.launch {
            dialogRef.get() ?: return@launch
        }
    }

    override fun onGetGameCfg(handle: ISudFSMStateHandle?, cmd: String?) {
        // The default data of a new GameSetupMessage is sent as the config; with a null handle the
        // JSON is built but goes nowhere.
        val gameCfg = Message2.GameSetupMessage().data
        val cfgJson = Gson().toJson(gameCfg)
        handle?.success(cfgJson)
        LogUtils.i("SudISudFSMMG", handle, cmd)
        LogUtils.i("SudISudFSMMG", cfgJson)
    }

    override fun onGetGameViewInfo(handle: ISudFSMStateHandle?, cmd: String?) {
        val screenWidth = ScreenUtil.getScreenWidth()
        // If the view has been collected, its height falls back to 0.
        val screenHeight = viewRef.get()?.height ?: 0

        val screenRatio = screenWidth.toFloat() / screenHeight

        // 根据比例关系计算最终 width 和 height
        val width: Int
        val height: Int

        // The ratio comes from the same width and height, so this gives back about the view
        // height: for a 1080 wide screen and a 1920 high view, the ratio is 0.5625 and 1080 /
        // 0.5625 = 1920, which is not greater than 1920, so the else branch keeps 1080 × 1920 and
        // every padding is 0.
        val scaledHeight = (screenWidth / screenRatio).toInt()
        if (scaledHeight > screenHeight) {
            // 超出视图高度时以视图高度为准
            width = (screenHeight * screenRatio).toInt()
            height = screenHeight
        } else {
            width = screenWidth
            height = scaledHeight
        }

        // 计算内边距
        val paddingTop = (screenHeight - height) / 2
        // Leftover space is split evenly on both sides; integer division drops an odd pixel, and
        // the bottom and right paddings copy the top and left.
        val paddingLeft = (screenWidth - width) / 2
        val paddingBottom = paddingTop
        val paddingRight = paddingLeft

        // 构造 ViewSize 和 ViewGameRect
        val size = ViewSize(screenHeight, screenWidth)
        val paddings = ViewGameRect(paddingLeft, paddingTop, paddingBottom, paddingRight)

        val viewLayout = Message2.ViewLayoutMessage(paddings, size)

        val layoutJson = Gson().toJson(viewLayout.data)
        handle?.success(layoutJson)
        LogUtils.i("SudISudFSMMG", handle, cmd)
        LogUtils.i("SudISudFSMMG", layoutJson, width, height)
    }


    override fun onGameLoadingProgress(cur: Int, total: Int, state: Int) {
        LogUtils.i("SudISudFSMMG", cur, total, state)

    }

    override fun onExpireCode(handle: ISudFSMStateHandle?, cmd: String?) {
        LogUtils.i("SudISudFSMMG", handle, cmd)
    }
    override fun onGameLog(msg: String?) {
        LogUtils.i("SudISudFSMMG", msg)
    }

    override fun onGameDestroyed() {
        LogUtils.i("SudISudFSMMG", "onGameDestroyed")
    }
}
