// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android):
// the cache stuffer for styled (spanned) texts. measure sets an item's paint size from its text;
// drawBackground draws nothing unless a subclass draws a background.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text;
        if (text == null || paint == null) {
            danmaku.paintWidth = 0;
            danmaku.paintHeight = 0;
            return;
        }
        Float width = textWidths.get(text);
        if (width == null) {
            width = paint.measureText(text, 0, text.length());
            textWidths.put(text, width);
        }
        danmaku.paintWidth = width + 2 * danmaku.abjlthth;
        danmaku.paintHeight = paint.getFontSpacing() + 2 * danmaku.abjlthth;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        drawBackground(danmaku, canvas, left, top);
        super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, displayerConfig);
    }

    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
