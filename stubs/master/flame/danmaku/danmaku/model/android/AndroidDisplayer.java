// Stand-in for DanmakuFlameMaster's AndroidDisplayer (master.flame.danmaku.danmaku.model.android): how
// items are drawn. R8 short names the app uses: abvqxjzf = the cache stuffer, abzjqhgw = the
// paint settings (abvqxjzf = text height cache, abxxcgxq = text scaled, abssgeeu = text scale,
// abneyxcz = the margin between lines).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class AndroidDisplayer {
    public BaseCacheStuffer abvqxjzf = new SpannedCacheStuffer();
    public final DisplayerConfig abzjqhgw = new DisplayerConfig();

    public static class DisplayerConfig {
        public final Map<Float, Float> abvqxjzf = new HashMap<>();
        public boolean abxxcgxq;
        public float abssgeeu = 1f;
        public int abneyxcz = 10;
    }
}
