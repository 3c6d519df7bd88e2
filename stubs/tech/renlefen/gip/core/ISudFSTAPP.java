// Stand-in for the in-room game SDK (tech.renlefen): the loaded game, as the app drives it.
package tech.renlefen.gip.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    boolean destroyMG();

    void updateCode(String code, ISudListenerNotifyStateChange listener);

    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
