/*
 * Drives entry into a voice room: it asks the server about a room, compares it with the room held
 * in GlobalState.serverUrl, and then checks whether the user may enter. tryEnterUserLantaRenState
 * resolves a room id through queryUserRoom and hands it to checkLantaRenState. That method either
 * asks the user to leave the current room through LantaRenTipsDialog or goes straight to
 * checkoutRoomState. checkoutRoomState calls checkEnterRoom and, depending on the server's answer,
 * opens the room, a password dialog or an in-game tip. Each request shows a BaseLoadingDialog,
 * which the third callback passed to AppHelpers.subscribeRequest dismisses.
 */
package com.example.common.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.model2.ApiResponse
import app.model.QueryUserRoomResponse as UserRoomResponse
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.GlobalState as LantaRenStore
import com.example.common.view.dialog.LantaRenTipsDialog
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers

object EnterLantaRenUtils {

    /**
     * 获取房间详情
     * @param fragmentManager
     * @param roomId
     * @param checkCurrentRoom 是否需要检查当前房间是否为熟同一房间
     */
    fun tryEnterUserLantaRenState(
        fragmentManager: FragmentManager,
        roomId: String,
        checkCurrentRoom: Boolean
    ) {
        // An empty id returns before any dialog is shown or request is made.
        if (roomId.isEmpty()) return
        val loadingDialog = BaseLoadingDialog()
        loadingDialog.show(fragmentManager)
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().queryUserRoom(roomId),
            { response: ApiResponse<UserRoomResponse>? ->
                val roomId = response?.data?.roomId
                // This roomId is the response field and shadows the parameter; when the response
                // or its room id is null, nothing beyond closing the loading dialog happens.
                if (roomId != null) {
                    // In this object, a match with LantaRenStore.serverUrl means the user is
                    // already in that room.
                    if (checkCurrentRoom && roomId == LantaRenStore.serverUrl) {
                        //查看的就是当前房间，直接return
                        AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                    } else {
                        // No password and no callbacks are passed, so entry goes through
                        // checkLantaRenState's defaults.
                        checkLantaRenState(fragmentManager, roomId, null, null)
                    }
                }

            }, { code: Int, msg: String ->
                if (100051 == code) {
                    // Here roomId is the method parameter, not the response field: for code
                    // 100051, the create-room screen opens when the requested id equals the
                    // current user's id, and any other id gets a toast.
                    if (roomId == UserBean.getUserBean()?.getId()) {
                        AppRouter.navigate("/module_lantaren/activity/lantaren_create")
                    } else {
                        AppHelpers.showToast(msg)
                    }
                } else {
                    AppHelpers.showToast(msg)
                }
            },
            {
                loadingDialog.dismissAllowingStateLoss()
            },
            false,
            null,
            56
        )
    }


    /**
     * Asks the server whether roomId can be entered with the given password and reacts to the
     * answer; on success onEnterRoom runs just before navigation to the room. The password dialog
     * is built before the request so that both callbacks can check it and dismiss it.
     */
    fun checkoutRoomState(
        fragmentManager: FragmentManager,
        roomId: String,
        password: String?,
        onEnterRoom: (() -> Unit)?
    ) {
        //创建加载弹窗
        val loadingDialog = BaseLoadingDialog()
        loadingDialog.show(fragmentManager)

        //创建房间密码弹窗
        val passwordDialog = ARouter.getInstance()
            .build("/module_lantaren/dialog/voice_room_password")
            .withString("roomId", roomId)
            .withString("type", null)
            .navigation() as DialogFragment
        // Shared between the two callbacks: it is assigned when the in-game tip is built and
        // dismissed by the success callback if it is still showing.
        var inGameTipsDialog: DialogFragment? = null

        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().checkEnterRoom(roomId, password),
            { _: ApiResponse<*>? ->
                //关闭弹窗
                if (passwordDialog.dialog?.isShowing == true) {
                    passwordDialog.dismissAllowingStateLoss()
                }
                if (inGameTipsDialog?.dialog?.isShowing == true) {
                    inGameTipsDialog?.dismissAllowingStateLoss()
                }
                onEnterRoom?.invoke()
                //已经在房间，跳转到房间
                ARouter.getInstance()
                    .build("/module_lantaren/activity/lantaren")
                    .withString("roomId", roomId)
                    .withBoolean("isRecovery", false)
                    .navigation()
            }, { code: Int, msg: String ->
                if (code == 100001) {
                    //需要密码
                    if (passwordDialog.dialog?.isShowing != true) {
                        // The visibility check keeps a repeated 100001 answer from showing a
                        // second copy of the dialog.
                        passwordDialog.show(fragmentManager, "LantaRenPasswordDialog")
                    }
                } else if (code == 100054) {
                    //在游戏中，弹出提示
                    val tipsDialog = ARouter.getInstance()
                        .build("/module_common/dialog/in_game_tip")
                        .withString("roomId", msg)
                        .navigation() as DialogFragment
                    // For 100054 the server's msg is handed to the tip dialog as its roomId extra
                    // instead of being shown as a toast.
                    inGameTipsDialog = tipsDialog
                    if (tipsDialog.dialog?.isShowing != true) {
                        inGameTipsDialog?.show(fragmentManager, "inGameTipsDialog")
                    }
                } else {
                    AppHelpers.showToast(msg)
                }
            }, {
                //关闭加载弹窗
                if (loadingDialog.dialog?.isShowing == true) {
                    loadingDialog.dismissAllowingStateLoss()
                }
            },
            false,
            null,
            56
        )
    }

    /**
     * 检查语音房状态
     * @param fragmentManager
     * @param roomId
     * @param password：密码code
     * @param onEnterRoom：点击"进入房间"的回调，针对某些页面需要特殊处理
     * @param onConfirm：用户确定在房间中的回调，针对某些页面需要特殊处理
     */
    fun checkLantaRenState(
        fragmentManager: FragmentManager,
        roomId: String,
        password: String?,
        onEnterRoom: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        // An empty id returns without any dialog or request.
        if (roomId.isEmpty()) return
        // With no current room in GlobalState.serverUrl there is nothing to leave, so the entry
        // check starts at once.
        if (LantaRenStore.serverUrl.isNullOrEmpty()) {
            //获取当前房间的状态，获取当前用户房间中的状态
            checkoutRoomState(fragmentManager, roomId, password, onEnterRoom)
        } else {
            if (roomId != LantaRenStore.serverUrl) {
                LantaRenTipsDialog(0).apply {
                    // Confirm goes on to enter the new room. Cancel only runs the caller's
                    // onConfirm.
                    this.onConfirm = {
                        //获取当前房间的状态，获取当前用户房间中的状态
                        checkoutRoomState(fragmentManager, roomId, password, onEnterRoom)
                    }
                    onCancel = {
                        onConfirm?.invoke()
                    }
                }.show(fragmentManager, "LantaRenTipsDialog")
            } else {
                // Asking for the room the user is already in only shows a toast and makes no
                // request.
                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
            }
        }
    }

    /** [checkLantaRenState] under the name most room-entry callers use. */
    fun checkLantaRen(
        fragmentManager: FragmentManager,
        roomId: String,
        password: String?,
        onEnterRoom: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) = checkLantaRenState(fragmentManager, roomId, password, onEnterRoom, onConfirm)

    /** [checkLantaRenState] with the default onConfirm, under the names the chat screen passes. */
    fun checkLantaRenWithDefaults(
        supportFragmentManager: FragmentManager,
        roomId: String,
        password: String?,
        callback: (() -> Unit)?
    ) = checkLantaRenState(supportFragmentManager, roomId, password, callback)
}
