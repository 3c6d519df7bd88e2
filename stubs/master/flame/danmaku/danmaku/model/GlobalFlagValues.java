// Stand-in for DanmakuFlameMaster's GlobalFlagValues (master.flame.danmaku.danmaku.model): counters that
// tell cached items the configuration changed. R8 short names the app uses: abzjqhgw and abushxwq
// are two counters it raises, abzjqhgw() marks every counter changed.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
    public int abzjqhgw;
    public int abushxwq;
    public int changes;

    public void abzjqhgw() {
        changes++;
    }
}
