/*
 * Shows a game run by the SudMGP SDK in a dialog at the bottom of the screen. bindData reads
 * "gameId", fetches the game info through RetrofitManager2, and on success fills a
 * SudInitSDKParamModel from the response and the stored user, then calls SudMGP.initSDK with a
 * SudInitCallback that gets this dialog and the response data. On a request error it shows a toast
 * and dismisses. sudEngine is used by the PayStateEven handler and torn down in onDestroy, and
 * onStart sizes the window from the "ratio" argument.
 */
package com.lantaren.ui.dialog.game

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import binding.VoiceRoomSudGameBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.ui.viewmodel.LantaRenViewModel
import kotlin.reflect.AppHelpers
import network.bindLifecyclePro
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.renlefen.gip.core.ISudFSTAPP
import tech.renlefen.gip.core.ISudListenerNotifyStateChange
import tech.renlefen.gip.core.SudInitSDKParamModel
import tech.renlefen.mgp.core.SudMGP
import androidx.viewbinding.ViewBindings

/**
 * ARouter opens the dialog by this path, with "gameId" and an optional float "ratio" in its
 * arguments.
 */
@Route(path = "/module_lantaren/dialog/sud_bt_game")
class LantaRenSudGameDialog : BaseDialogFragment<VoiceRoomSudGameBinding>() {
    override fun isDialogCancelable(): Boolean? = true
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
    override fun isCancelableOnTouchOutside(): Boolean? {
        return true
    }
    /**
     * The dialog uses its own theme, which the base dialog applies.
     */
    override fun getThemeResId(): Int {
        return R.style.style_default_dialog_sud_game
    }

    val lantaRenViewModel by activityViewModels<LantaRenViewModel>()
    /**
     * Filled from the arguments at the start of bindData.
     */
    var gameId: String? = null

    @JvmField var sudEngine: ISudFSTAPP? = null

    /** What the game info request is tied to: it is dropped when this dialog is destroyed. */
    val lifecycleProvider: androidx.lifecycle.LifecycleOwner get() = this

    override fun bindData() {
        gameId = arguments?.getString("gameId")
        dialog?.setOnDismissListener {
        }
        if (gameId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        }
        // A local copy lets the compiler smart-cast to a non-null String for the request, which a
        // mutable property does not allow.
        val currentGameId = gameId
        if (currentGameId.isNullOrEmpty()) {
            AppHelpers.showToast(R.string.lantaren_text_game_error)
            dismissAllowingStateLoss()
            return
        }
        RetrofitManager2
            .getApiService()
            .getGameInfoV2(currentGameId)
            .subscribeWithClickGuard(
                success = {
                    it?.data!!.run {
                        // The SDK parameters come from the response (appId as a string, appKey),
                        // the stored user's id, which is null if no user is stored, the dialog's
                        // context, and the non-test environment.
                        val initParamModel = SudInitSDKParamModel()
                        initParamModel.userId = UserBean.getUserBean()?.getId()
                        initParamModel.appId = this.appId.toString()
                        initParamModel.appKey = this.appKey
                        initParamModel.context = requireContext()
                        initParamModel.isTestEnv = false
                        // This global SDK setting is set before initSDK so it already applies when
                        // the game loads.
                        SudMGP.getCfg().isShowLoadingGameBg = true
                        // The callback gets both the dialog and the response data, so the init
                        // result can be applied to this dialog.
                        val messageService=SudInitCallback(this@LantaRenSudGameDialog,this)
                        SudMGP.initSDK(initParamModel, messageService)
                    }
                },
                error = { _, _ ->
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                    dismissAllowingStateLoss()
                },
                requestLoading = true
            )
            .bindLifecyclePro(lifecycleProvider)
    }

    /**
     * Binds by hand: it finds R.id.fl_sud_container and throws with the resource name if it is
     * missing; the root must be a ConstraintLayout.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): VoiceRoomSudGameBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game_sud_bet, group, false)
        val container = ViewBindings.findChildViewById(view, R.id.fl_sud_container) as FrameLayout?
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.fl_sud_container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return VoiceRoomSudGameBinding(view as ConstraintLayout, container)
    }

    /**
     * Runs on the main thread for each PayStateEven delivered to it. It tells the game to refresh
     * its money with an empty JSON payload, and only logs the outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: PayStateEven) {
        sudEngine?.notifyStateChange(
            "app_common_update_game_money",
            "{}",
            object : ISudListenerNotifyStateChange {
                override fun onFailure(code: Int, msg: String) {
                    LogUtils.i("ISudListenerNotifyStateChange", code, msg)
                }
                override fun onSuccess(msg: String) {
                    LogUtils.i("ISudListenerNotifyStateChange", msg)
                }
            })
    }

    /**
     * The game engine is destroyed and the reference dropped before the base onDestroy, so the
     * event handler stops reaching it.
     */
    override fun onDestroy() {
        sudEngine?.destroyMG()
        sudEngine = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The window size is applied in onStart, once the dialog window exists. Height is the
        // screen width times the "ratio" argument, so 1080 with ratio 0.75 gives 810. The 1.0
        // default applies when arguments is null or the bundle has no "ratio".
        dialog?.run {
            // Without a window there is nothing to size, so the block ends early.
            val window = window ?: return@run
            val wm = requireActivity().windowManager
            val metrics = DisplayMetrics()
            // Metrics come from the default display of the activity's window manager.
            wm.defaultDisplay.getMetrics(metrics)
            val width = metrics.widthPixels
            // The window's own attributes object is changed in place, and setAttributes then
            // applies it.
            val params: WindowManager.LayoutParams = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = (width * (arguments?.getFloat("ratio", 1.0F) ?: 1.0F)).toInt()
            window.setAttributes(params)
        }
    }

}
