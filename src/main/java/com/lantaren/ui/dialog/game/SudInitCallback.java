/*
 * Runs after the SUD SDK finishes initializing. On failure it only logs the code and message. On
 * success it builds load parameters from the room, the cached user and the game info, loads the
 * game, and stores the returned engine on the dialog. The game view goes into the dialog binding's
 * frameContainer, the same container handed to the SudISudFSMMGV2 listener.
 */
package com.lantaren.ui.dialog.game;

import binding.VoiceRoomSudGameBinding;

import app.model2.GameInfoResponse;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.example.module_net.response.UserBean;
import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.ui.fragment.game.sud.SudISudFSMMGV2;
import com.lantaren.ui.viewmodel.LantaRenViewModel;

import tech.renlefen.gip.core.ISudFSTAPP;
import tech.renlefen.gip.core.ISudListenerInitSDK;
import tech.renlefen.gip.core.SudLoadMGParamModel;
import tech.renlefen.mgp.core.SudMGP;

/**
 * SUD SDK 初始化回调：SDK 可用后加载游戏并把游戏视图放进对话框容器。
 */
public final class SudInitCallback implements ISudListenerInitSDK {

    public final LantaRenSudGameDialog dialog;
    public final GameInfoResponse gameInfo;

    public SudInitCallback(LantaRenSudGameDialog dialog, GameInfoResponse gameInfo) {
        this.dialog = dialog;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onFailure(int code, String msg) {
        LogUtils.e(SudInitCallback.class.getSimpleName(), "code:" + code + "  msg:" + msg);
    }

    @Override
    public final void onSuccess() {
        LantaRenSudGameDialog dialog = this.dialog;
        // 1. 对话框已附着到 Activity 才加载
        if (!dialog.isAdded() || dialog.getActivity() == null) return;

        // 2. 填参数 → 加载游戏 → 挂载视图
        SudLoadMGParamModel param = new SudLoadMGParamModel();

        LantaRenViewModel vm = dialog.getLantaRenViewModel();
        LantaRenInfoBean info = vm.getRoomInfo().getValue();
        // roomId stays null when no room info is loaded yet; userId below likewise stays null when
        // no user is cached.
        param.roomId = info != null ? info.getRoomId() : null;

        UserBean cached = UserBean.UserCacheAccessor.getUserBean();
        param.userId = cached != null ? cached.getId() : null;

        param.activity = dialog.getActivity();
        GameInfoResponse gi = this.gameInfo;
        param.language = gi.getLang();
        Long mgId = gi.getMgId();
        // A missing game id becomes 0.
        param.mgId = mgId != null ? mgId.longValue() : 0L;
        param.code = gi.getCode();

        ISudFSTAPP engine = SudMGP.loadMG(
                param,
                new SudISudFSMMGV2(dialog, ((VoiceRoomSudGameBinding) dialog.getBinding()).frameContainer));

        // A null engine leaves sudEngine unchanged and adds no view.
        if (engine != null) {
            dialog.sudEngine = engine;

            View gameView = engine.getGameView();
            // The view is only attached if the engine provides one.
            if (gameView != null) ((VoiceRoomSudGameBinding) dialog.getBinding()).frameContainer.addView(gameView);
        }
    }
}
