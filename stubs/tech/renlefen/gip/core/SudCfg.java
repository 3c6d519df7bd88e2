// Stand-in for the in-room game SDK (tech.renlefen): SDK settings.
package tech.renlefen.gip.core;

import java.util.HashMap;
import java.util.Map;

public class SudCfg {
    private boolean showLoadingGameBg = true;
    private final Map<String, String> advancedConfigMap = new HashMap<>();

    public boolean isShowLoadingGameBg() {
        return showLoadingGameBg;
    }

    public void setShowLoadingGameBg(boolean show) {
        this.showLoadingGameBg = show;
    }

    public Map<String, String> getAdvancedConfigMap() {
        return advancedConfigMap;
    }
}
