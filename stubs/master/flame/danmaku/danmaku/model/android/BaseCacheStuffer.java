// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku.danmaku.model.android): draws
// item texts and keeps their measured sizes. abvqxjzf() (R8 short name the app calls) clears them.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class BaseCacheStuffer {
    protected final Map<CharSequence, Float> textWidths = new HashMap<>();

    public void abvqxjzf() {
        textWidths.clear();
    }

    /** Hooks the app may add around drawing; nothing is needed by default. */
    public abstract static class Proxy {
    }
}
