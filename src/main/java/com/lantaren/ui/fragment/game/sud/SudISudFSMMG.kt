/*
 * Bridges game-engine callbacks to this screen: it answers the engine's config and view-layout
 * requests with Gson-serialized message data passed to the state handle's success, and forwards
 * game and player state events to SudEnumAction.dispatch. The fragment, view and view model are
 * held only through weak references and re-read on each use. Dispatches run in coroutines on the
 * fragment's lifecycleScope, so nothing is dispatched once the fragment has been collected.
 */
package com.lantaren.ui.fragment.game.sud

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.ScreenUtil
import com.google.gson.Gson
import com.lantaren.ui.fragment.game.sud.sudAction.SudEnumAction
import com.lantaren.ui.viewmodel.game.sud.SudGameViewModel
import game.lobby.Message2
import game.lobby.ViewGameRect
import game.lobby.ViewSize
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tech.renlefen.gip.core.ISudFSMMG
import tech.renlefen.gip.core.ISudFSMStateHandle

class SudISudFSMMG(sudGameFragment: SudGameFragment, sudGameViewModel: SudGameViewModel, view: View) :
    ISudFSMMG {
    private val TAG = "SudISudFSMMG"

    /**
     * Weak references keep the engine's callback object from holding the UI alive; every get() may
     * return null.
     */
    private val fragmentRef = WeakReference(sudGameFragment)
    private val viewRef = WeakReference(view)
    private val viewModelRef = WeakReference(sudGameViewModel)

    override fun onGetGameCfg(p0: ISudFSMStateHandle?, p1: String?) {
        val message = Message2.DefaultUiMessage()
        val ret = Gson().toJson(message.data)
        p0?.success(ret)
        LogUtils.i(TAG, p0, p1)
        LogUtils.i(TAG, ret)
    }

    override fun onGetGameViewInfo(p0: ISudFSMStateHandle?, p1: String?) {
        val screenWidth = ScreenUtil.getScreenWidth()
        val measuredHeight = viewRef.get()?.height
        val viewHeight = measuredHeight ?: 0
        // Scale is the mode's width-to-height ratio; unknown modes or missing room info use 1, a
        // square area.
        var scale = 1f
        viewModelRef.get()?.let {
            it.gameRoomInfo.value?.gameChannelConfVO?.gameMode?.let { mode ->
                scale = when (mode) {
                    "LUDOSUD" -> 1f
                    "JACKAROOSUD" -> 0.83f
                    "MONSTERSSUD" -> 0.9f
                    "CARROMSUD" -> 0.782f
                    else -> 1f
                }
            }
        }
        // Fit the game area into the view while keeping the mode's width/height ratio
        var gameHeight = (screenWidth / scale).toInt()
        var gameWidth = screenWidth
        if (gameHeight > viewHeight) {
            gameHeight = viewHeight
            gameWidth = (gameHeight * scale).toInt()
        }
        val topMargin = ((measuredHeight ?: 0) - gameHeight) / 2
        val horizontalMargin = (screenWidth - gameWidth) / 2

        // Reports the raw measured height, which may be null when the view is gone, paired with
        // the full screen width.
        val gameSize = ViewSize(measuredHeight, screenWidth)
        // The top margin fills the second and third slots and the horizontal margin fills the
        // first and fourth, centring the area on both axes.
        val viewRect = ViewGameRect(horizontalMargin, topMargin, topMargin, horizontalMargin)
        val message = Message2.ViewLayoutMessage(viewRect, gameSize)
        val ret = Gson().toJson(message.data)
        p0?.success(ret)
        LogUtils.i(TAG, p0, p1)
        LogUtils.i(TAG, ret, gameWidth, gameHeight)
    }

    override fun onExpireCode(p0: ISudFSMStateHandle?, p1: String?) {
        LogUtils.i(TAG, p0, p1)
        // An expired code makes the view model fetch a new one.
        viewModelRef.get()?.fetchGameCode()
    }

    override fun onGameLog(p0: String?) {
        LogUtils.i(TAG, p0)
    }

    override fun onGameStarted() {
        fragmentRef.get()?.lifecycleScope?.launch {
            // The references are checked again inside the coroutine, because the fragment or view
            // model may have been released before it runs.
            val fragment = fragmentRef.get() ?: return@launch
            val viewModel = viewModelRef.get() ?: return@launch
            SudEnumAction.dispatch("sync_mic", "11", fragment, viewModel)
            // gameRunning works as a one-shot flag: auto_up_mic is dispatched once, and later
            // starts skip it until something sets the flag again.
            if (viewModel.gameRunning) {
                viewModel.gameRunning = false
                SudEnumAction.dispatch("auto_up_mic", "11", fragment, viewModel)
            }
        }
        viewModelRef.get()?.micEnabled?.value = true
        LogUtils.i(TAG, "onGameStarted")
    }

    override fun onGameDestroyed() {
        LogUtils.i(TAG, "onGameDestroyed")
    }

    override fun onGameLoadingProgress(p0: Int, p1: Int, p2: Int) {
        LogUtils.i(TAG, p0, p1, p2)
    }

    override fun onGameStateChange(p0: ISudFSMStateHandle?, p1: String?, p2: String?) {
        fragmentRef.get()?.lifecycleScope?.launch {
            val fragment = fragmentRef.get() ?: return@launch
            val viewModel = viewModelRef.get() ?: return@launch
            // p1 is the state name and p2 its data; a null name skips the dispatch.
            SudEnumAction.dispatch(p1 ?: return@launch, p2, fragment, viewModel)
        }
        LogUtils.i(TAG, p1, p2)
    }

    override fun onPlayerStateChange(p0: ISudFSMStateHandle?, p1: String?, p2: String?, p3: String?) {
        LogUtils.i(TAG, p0, p1, p2, p3)
        fragmentRef.get()?.lifecycleScope?.launch {
            val fragment = fragmentRef.get() ?: return@launch
            val viewModel = viewModelRef.get() ?: return@launch
            // For player events, p2 is the state name and p3 its data; p1 is only logged.
            SudEnumAction.dispatch(p2 ?: return@launch, p3, fragment, viewModel)
        }
    }
}
