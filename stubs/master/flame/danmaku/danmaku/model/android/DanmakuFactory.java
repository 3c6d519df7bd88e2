// Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku.danmaku.model.android): makes
// barrage items. R8 short names the app uses: absllqlh = the scroll duration, abjlthth = the
// context it belongs to, abgdvhko = the scrolling (right to left) type, abvqxjzf() = apply the
// speed factor to the duration, abzjqhgw(type) = a new item.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;

public class DanmakuFactory {
    public static final int TYPE_SCROLL_RL = 1;
    public static final long DEFAULT_DURATION = 4000L;
    public final Duration absllqlh = new Duration(DEFAULT_DURATION);
    public DanmakuContext abjlthth;
    public int abgdvhko = TYPE_SCROLL_RL;

    public void abvqxjzf() {
        absllqlh.value = (long) (absllqlh.abushxwq * absllqlh.abnsqlrm);
    }

    public BaseDanmaku abzjqhgw(int type) {
        return new BaseDanmaku(type, absllqlh);
    }
}
