/*
 * Reacts to the outcome of the Sud SDK init for one room. A failure is only logged with its code
 * and message. On success the listener builds a load-parameter model from the room info and the
 * fragment's activity, then loads the game through SudMGP.loadMG with a SudISudFSMMG bound to the
 * fragment, its view model and the binding's root view. It stores the returned app handle on the
 * view model and adds that handle's game view into the same root view.
 */
package com.lantaren.ui.fragment.game.sud;

import android.view.View;

import databinding.FragmentSudGameBinding;

import com.blankj.utilcode.util.LogUtils;
import com.net.retrofit.bean.BalootGameRoomInfo;
import com.lantaren.ui.viewmodel.game.sud.SudGameViewModel;

import tech.renlefen.gip.core.ISudFSTAPP;
import tech.renlefen.gip.core.ISudListenerInitSDK;
import tech.renlefen.gip.core.SudLoadMGParamModel;
import tech.renlefen.mgp.core.SudMGP;

public final class SudGameInitListener implements ISudListenerInitSDK {
    public final SudGameFragment fragment;
    public final BalootGameRoomInfo roomInfo;

    public SudGameInitListener(SudGameFragment fragment, BalootGameRoomInfo roomInfo) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;
    }

    @Override // tech.renlefen.gip.core.ISudListenerInitSDK
    public final void onFailure(int i, String str) {
        LogUtils.e(SudGameInitListener.class.getSimpleName(), "code:" + i + "  msg:" + str);
    }

    @Override // tech.renlefen.gip.core.ISudListenerInitSDK
    public final void onSuccess() {
        ISudFSTAPP loadMG;
        SudGameFragment sudGameFragment = this.fragment;
        // The init result can arrive after the fragment has been detached. Without an attached
        // fragment and an activity there is no host for the game, so the success is dropped.
        if (sudGameFragment.isAdded() && sudGameFragment.getActivity() != null) {
            SudLoadMGParamModel model = new SudLoadMGParamModel();
            BalootGameRoomInfo balootGameRoomInfo = this.roomInfo;
            model.roomId = balootGameRoomInfo.getRoomId();
            // Each config field falls back on its own when getGameChannelConfVO returns null:
            // userId, language and code become null, and mgId becomes 0.
            BalootGameRoomInfo.BaiShunGameConfigBean gameChannelConf = balootGameRoomInfo.getGameChannelConfVO();
            model.userId = gameChannelConf != null ? gameChannelConf.getUserId() : null;
            model.activity = sudGameFragment.getActivity();
            BalootGameRoomInfo.BaiShunGameConfigBean gameChannelConf2 = balootGameRoomInfo.getGameChannelConfVO();
            model.language = gameChannelConf2 != null ? gameChannelConf2.getLanguage() : null;
            BalootGameRoomInfo.BaiShunGameConfigBean gameChannelConf3 = balootGameRoomInfo.getGameChannelConfVO();
            model.mgId = gameChannelConf3 != null ? gameChannelConf3.getMgId() : 0L;
            BalootGameRoomInfo.BaiShunGameConfigBean gameChannelConf4 = balootGameRoomInfo.getGameChannelConfVO();
            model.code = gameChannelConf4 != null ? gameChannelConf4.getCode() : null;
            SudGameViewModel viewModel = sudGameFragment.getViewModel();
            loadMG = SudMGP.loadMG(model, new SudISudFSMMG(sudGameFragment, sudGameFragment.getViewModel(), ((FragmentSudGameBinding) sudGameFragment.getBinding()).rootView));
            // When loadMG returns null nothing is stored and no view is added, so the view model
            // keeps whatever sudApp it held before.
            if (loadMG != null) {
                viewModel.sudApp = loadMG;
                ISudFSTAPP iSudFSTAPP = sudGameFragment.getViewModel().sudApp;
                View gameView = iSudFSTAPP != null ? iSudFSTAPP.getGameView() : null;
                // The view is added only if the stored app actually returns a game view.
                if (gameView != null) {
                    ((FragmentSudGameBinding) sudGameFragment.getBinding()).rootView.addView(gameView);
                }
            }
        }
    }
}
