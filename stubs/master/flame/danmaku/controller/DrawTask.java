// Stand-in for DanmakuFlameMaster's DrawTask (master.flame.danmaku.controller): the items waiting to be
// drawn. abvqxjzf(item) (R8 short name the app calls) adds one.
package master.flame.danmaku.controller;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DrawTask {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public synchronized void abvqxjzf(BaseDanmaku item) {
        items.add(item);
    }

    /** The items visible at the time; items that have run out are dropped. */
    public synchronized List<BaseDanmaku> itemsAt(long time) {
        List<BaseDanmaku> shown = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            BaseDanmaku item = items.get(i);
            if (item.isTimeOut(time)) items.remove(i);
        }
        for (BaseDanmaku item : items) {
            if (item.isShownAt(time)) shown.add(item);
        }
        return shown;
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }
}
