// Stand-in for DanmakuFlameMaster's Duration (master.flame.danmaku.danmaku.model): how long an item
// stays on screen. R8 short names the app sets: abushxwq = the base value (ms), abnsqlrm = the
// speed factor; value is the duration in use.
package master.flame.danmaku.danmaku.model;

public class Duration {
    public long abushxwq;
    public float abnsqlrm = 1f;
    public long value;

    public Duration(long value) {
        abushxwq = value;
        this.value = value;
    }
}
