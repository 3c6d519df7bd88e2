// Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android): the
// barrage settings. The app sets them field by field under the R8 short names kept here:
// abushxwq = frame period (ms), abxieqzw = scroll speed factor, abnsqlrm = text scale,
// abvzhyku = line margin, abjlthth = line limit on, abgdvhko = overlap rule on, abfyvvtr = the
// item factory, abssgeeu = the displayer, abxxcgxq = the flag values, abvqxjzf(key, value) =
// store a filter setting, abzjqhgw(tag, values) = announce a changed setting.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.GlobalFlagValues;

public class DanmakuContext {
    public int abushxwq = 16;
    public float abxieqzw = 1f;
    public float abnsqlrm = 1f;
    public int abvzhyku;
    public boolean abjlthth;
    public boolean abgdvhko;
    public final DanmakuFactory abfyvvtr = new DanmakuFactory();
    public final AndroidDisplayer abssgeeu = new AndroidDisplayer();
    public final GlobalFlagValues abxxcgxq = new GlobalFlagValues();
    public final Map<String, Object> filters = new HashMap<>();
    public final Map<DanmakuConfigTag, Object[]> changedSettings = new HashMap<>();

    public static DanmakuContext create() {
        DanmakuContext context = new DanmakuContext();
        context.abfyvvtr.abjlthth = context;
        return context;
    }

    public void abvqxjzf(String key, Object value) {
        filters.put(key, value);
    }

    public void abzjqhgw(DanmakuConfigTag tag, Object... values) {
        changedSettings.put(tag, values);
    }

    /** The most lines scrolling items may use: the MAXIMUN_LINES map's entry for type 1, else 0 (no limit). */
    public int maxScrollLines() {
        Object[] values = changedSettings.get(DanmakuConfigTag.MAXIMUN_LINES);
        if (!abjlthth || values == null || values.length == 0 || !(values[0] instanceof Map)) return 0;
        Object lines = ((Map<?, ?>) values[0]).get(DanmakuFactory.TYPE_SCROLL_RL);
        return lines instanceof Integer ? (Integer) lines : 0;
    }

    public enum DanmakuConfigTag {
        SCROLL_SPEED_FACTOR, SCALE_TEXTSIZE, MAXIMUN_LINES, OVERLAPPING_ENABLE, DANMAKU_MARGIN
    }
}
