// Stand-in for DanmakuFlameMaster's DrawingCache (master.flame.danmaku.danmaku.model.android, not served by any
// registry): an item's cached drawing: its holder and its size in bytes.
package master.flame.danmaku.danmaku.model.android;

public class DrawingCache {
    public final DrawingCacheHolder holder = new DrawingCacheHolder();
    public int size;

    public DrawingCacheHolder get() {
        return holder.bitmap == null ? null : holder;
    }
}
