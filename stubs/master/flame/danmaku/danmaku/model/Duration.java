// Stand-in for DanmakuFlameMaster's Duration (master.flame.danmaku.danmaku.model): how long an item
// stays on screen. R8 short names the app sets: abushxwq = the base value (ms), abnsqlrm = the
// speed factor, abvzhyku = the value in use.
package master.flame.danmaku.danmaku.model;

public class Duration {
    public long abushxwq;
    public float abnsqlrm = 1f;
    public long abvzhyku;

    public Duration(long value) {
        abushxwq = value;
        abvzhyku = value;
    }
}
