// Stand-in for the in-room game SDK (tech.renlefen): SDK entry. initSDK checks its parameters and answers through the app's listener; loadMG gives a game whose view is a plain FrameLayout and which runs the app's game callbacks in the order a loading game does (view info, config, loading progress, started).
package tech.renlefen.mgp.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import tech.renlefen.gip.core.ISudFSMMG;
import tech.renlefen.gip.core.ISudFSMStateHandle;
import tech.renlefen.gip.core.ISudFSTAPP;
import tech.renlefen.gip.core.ISudListenerInitSDK;
import tech.renlefen.gip.core.ISudListenerNotifyStateChange;
import tech.renlefen.gip.core.SudCfg;
import tech.renlefen.gip.core.SudGIP;
import tech.renlefen.gip.core.SudInitSDKParamModel;
import tech.renlefen.gip.core.SudLoadMGParamModel;

public final class SudMGP {
    private static SudInitSDKParamModel initialized;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SudMGP() {
    }

    public static SudCfg getCfg() {
        return SudGIP.getCfg();
    }

    public static void initSDK(SudInitSDKParamModel model, ISudListenerInitSDK listener) {
        if (model == null || model.context == null || TextUtils.isEmpty(model.appId) || TextUtils.isEmpty(model.appKey)) {
            initialized = null;
            MAIN.post(() -> listener.onFailure(-1, "appId, appKey and context are required"));
            return;
        }
        initialized = model;
        MAIN.post(listener::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized != null;
    }

    /** Null before a successful initSDK, or without an activity, a user or a game id. */
    public static ISudFSTAPP loadMG(SudLoadMGParamModel model, ISudFSMMG fsmmg) {
        if (initialized == null || model == null || model.activity == null || TextUtils.isEmpty(model.userId)
                || model.mgId == 0) {
            return null;
        }
        LoadedGame game = new LoadedGame(model, fsmmg);
        MAIN.post(game::load);
        return game;
    }

    /** The loaded game: what the app sent to it and what it answered stay readable for tests. */
    public static final class LoadedGame implements ISudFSTAPP {
        public final SudLoadMGParamModel param;
        private final ISudFSMMG fsmmg;
        private final FrameLayout view;
        private String code;
        private boolean destroyed;
        public final Map<String, String> appAnswers = new LinkedHashMap<>();
        public final Map<String, String> statesFromApp = new LinkedHashMap<>();

        LoadedGame(SudLoadMGParamModel param, ISudFSMMG fsmmg) {
            this.param = param;
            this.fsmmg = fsmmg;
            this.code = param.code;
            this.view = new FrameLayout(param.activity);
        }

        private ISudFSMStateHandle handle(String request) {
            return new ISudFSMStateHandle() {
                @Override
                public void success(String dataJson) {
                    appAnswers.put(request, dataJson);
                }

                @Override
                public void failure(String dataJson) {
                    appAnswers.put(request, dataJson);
                }
            };
        }

        void load() {
            if (destroyed) return;
            fsmmg.onGetGameViewInfo(handle("mg_common_get_game_view_info"), "{}");
            fsmmg.onGetGameCfg(handle("mg_common_get_game_cfg"), "{}");
            if (TextUtils.isEmpty(code)) {
                fsmmg.onExpireCode(handle("mg_common_expire_code"), "{}");
                return;
            }
            fsmmg.onGameLoadingProgress(3, 0, 100);
            fsmmg.onGameStarted();
        }

        public String getCode() {
            return code;
        }

        @Override
        public View getGameView() {
            return destroyed ? null : view;
        }

        @Override
        public boolean destroyMG() {
            if (destroyed) return false;
            destroyed = true;
            fsmmg.onGameDestroyed();
            return true;
        }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            if (destroyed || TextUtils.isEmpty(code)) {
                if (listener != null) listener.onFailure(-1, destroyed ? "game destroyed" : "empty code");
                return;
            }
            boolean wasWaiting = TextUtils.isEmpty(this.code);
            this.code = code;
            if (listener != null) listener.onSuccess("{}");
            if (wasWaiting) {
                fsmmg.onGameLoadingProgress(3, 0, 100);
                fsmmg.onGameStarted();
            }
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            if (destroyed) {
                if (listener != null) listener.onFailure(-1, "game destroyed");
                return;
            }
            statesFromApp.put(state, dataJson);
            if (listener != null) listener.onSuccess("{}");
        }
    }
}
