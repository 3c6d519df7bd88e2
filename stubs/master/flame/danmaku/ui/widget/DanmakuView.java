// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget, not served by any
// registry): a view that scrolls barrage items from right to left, one line each, over their
// duration. The app drives it under the R8 short names kept here: abvzhyku = its draw handler,
// abvzhyku() = make the handler, abushxwq = items visible, abxieqzw() = start, absllqlh() =
// release, abhftwmi = the resume task, abghhqmz = resume tries.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View {
    public DrawHandler abvzhyku;
    public boolean abushxwq = true;
    public int abghhqmz;
    public final Runnable abhftwmi = this::abxieqzw;
    public DrawHandler.Callback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> lines = new ArrayList<>();

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public long getCurrentTime() {
        return abvzhyku == null ? 0L : abvzhyku.abjlthth.currentMillisecond();
    }

    public void abvzhyku() {
        if (abvzhyku == null) abvzhyku = new DrawHandler(this);
    }

    public void abxieqzw() {
        if (abvzhyku == null) abvzhyku();
        abvzhyku.start();
    }

    public void absllqlh() {
        if (abvzhyku != null) {
            abvzhyku.quit();
            abvzhyku = null;
        }
        lines.clear();
        invalidate();
    }

    /**
     * In DanmakuFlameMaster, onDraw hands the canvas to the draw handler, which renders items
     * through its renderer and drawing caches. This stub draws each item's text itself. It gives
     * each new item the first free line, capped by maxScrollLines. It then moves the item linearly
     * from the right edge to just past the left edge over its duration.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawHandler handler = abvzhyku;
        if (handler == null || handler.abssgeeu == null || !abushxwq || !handler.absllqlh) return;
        DanmakuContext context = handler.abzjqhgw;
        AndroidDisplayer.DisplayerConfig config = context == null ? null : context.abssgeeu.abzjqhgw;
        float scale = config != null && config.abxxcgxq ? config.abssgeeu : 1f;
        int margin = config == null ? 0 : config.abneyxcz;
        int maxLines = context == null ? 0 : context.maxScrollLines();
        long now = handler.abjlthth.currentMillisecond();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i) != null && !lines.get(i).isShownAt(now)) lines.set(i, null);
        }
        for (BaseDanmaku item : handler.abssgeeu.itemsAt(now)) {
            if (item.line < 0) {
                int free = lines.indexOf(null);
                if (free < 0 && (maxLines <= 0 || lines.size() < maxLines)) {
                    lines.add(null);
                    free = lines.size() - 1;
                }
                if (free < 0) continue;
                item.line = free;
                lines.set(free, item);
            }
            float size = item.absllqlh * scale;
            paint.setTextSize(size);
            paint.setColor(item.abxieqzw);
            String text = item.text == null ? "" : item.text.toString();
            float textWidth = paint.measureText(text) + 2 * item.abjlthth;
            float progress = (now - item.getActualTime()) / (float) Math.max(item.duration.value, 1L);
            float x = getWidth() - progress * (getWidth() + textWidth) + item.abjlthth;
            float y = item.line * (size + margin) + size;
            canvas.drawText(text, x, y, paint);
        }
    }
}
