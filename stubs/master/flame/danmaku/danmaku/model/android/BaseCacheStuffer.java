// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku.danmaku.model.android): draws
// item texts and keeps their measured sizes. abvqxjzf() (R8 short name the app calls) clears them.
// drawDanmaku draws an item's text in its size and colour, inside its padding, at left/top.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.HashMap;
import java.util.Map;

public class BaseCacheStuffer {
    protected final Map<CharSequence, Float> textWidths = new HashMap<>();

    public void abvqxjzf() {
        textWidths.clear();
    }

    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if (danmaku.text == null) {
            return;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(danmaku.absllqlh);
        paint.setColor(danmaku.abxieqzw);
        canvas.drawText(danmaku.text.toString(), left + danmaku.abjlthth, top + danmaku.abjlthth - paint.ascent(), paint);
    }

    /** Hooks the app may add around drawing; nothing is needed by default. */
    public abstract static class Proxy {
    }
}
