// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one barrage item.
// R8 short names the app sets: abjlthth = the padding, absllqlh = the text
// size, abtxzjze = whether it is the user's own (live) item, abzjqhgw = its start time,
// abvqxjzf = its time offset, abxieqzw = the text colour, abejzrte = the flag values it was made
// with, abwopnea = the timer it runs on. paintWidth and paintHeight are the size the cache stuffer
// measured (-1 until measured). text is the item's text. getRectAtTime gives where a scrolling (right to
// left) item is at a time, or null when it is not on screen then.
package master.flame.danmaku.danmaku.model;

import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;

public class BaseDanmaku {
    public final int type;
    public final Duration duration;
    public CharSequence text;
    public int abjlthth;
    public float absllqlh = 25f;
    public boolean abtxzjze;
    public long abzjqhgw;
    public long abvqxjzf;
    public int abxieqzw;
    public GlobalFlagValues abejzrte;
    public DanmakuTimer abwopnea;
    public int line = -1;
    public float paintWidth = -1;
    public float paintHeight = -1;

    public BaseDanmaku(int type, Duration duration) {
        this.type = type;
        this.duration = duration;
    }

    public long getActualTime() {
        return abzjqhgw + abvqxjzf;
    }

    public boolean isShownAt(long time) {
        long start = getActualTime();
        return time >= start && time <= start + duration.value;
    }

    public boolean isTimeOut(long time) {
        return time > getActualTime() + duration.value;
    }

    public int getType() {
        return type;
    }

    public boolean isOutside() {
        return abwopnea == null || !isShownAt(abwopnea.currentMillisecond());
    }

    public boolean isTimeOut() {
        return abwopnea == null || isTimeOut(abwopnea.currentMillisecond());
    }

    public float[] getRectAtTime(AndroidDisplayer displayer, long time) {
        if (!isShownAt(time)) {
            return null;
        }
        float progress = (time - getActualTime()) / (float) duration.value;
        float left = displayer.getWidth() - progress * (displayer.getWidth() + paintWidth);
        return new float[]{left, 0, left + paintWidth, paintHeight};
    }
}
