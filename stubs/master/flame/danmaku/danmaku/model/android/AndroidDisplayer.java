// Stand-in for DanmakuFlameMaster's AndroidDisplayer (master.flame.danmaku.danmaku.model.android): how
// items are drawn. R8 short names the app uses: abvqxjzf = the cache stuffer, abzjqhgw = the
// paint settings (abvqxjzf = text height cache, abxxcgxq = text scaled, abssgeeu = text scale,
// abneyxcz = the margin between lines). Its size, density, hardware flag and largest cache bitmap are plain
// values (0/false until set).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class AndroidDisplayer {
    public BaseCacheStuffer abvqxjzf = new SpannedCacheStuffer();
    public final DisplayerConfig abzjqhgw = new DisplayerConfig();
    public int width;
    public int height;
    public int densityDpi;
    public boolean hardwareAccelerated;
    public int maximumCacheWidth = 2048;
    public int maximumCacheHeight = 2048;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public boolean isHardwareAccelerated() {
        return hardwareAccelerated;
    }

    public int getMaximumCacheWidth() {
        return maximumCacheWidth;
    }

    public int getMaximumCacheHeight() {
        return maximumCacheHeight;
    }

    public static class DisplayerConfig {
        public final Map<Float, Float> abvqxjzf = new HashMap<>();
        public boolean abxxcgxq;
        public float abssgeeu = 1f;
        public int abneyxcz = 10;
    }
}
