// Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model, not served by
// any registry): the play clock of the barrage, which stops while paused.
package master.flame.danmaku.danmaku.model;

import android.os.SystemClock;

public class DanmakuTimer {
    private long base = SystemClock.uptimeMillis();
    private long pausedAt = -1;

    public long currentMillisecond() {
        long now = pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis();
        return now - base;
    }

    public void pause(long uptimeMs) {
        if (pausedAt < 0) pausedAt = uptimeMs;
    }

    public void resume() {
        if (pausedAt >= 0) {
            base += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
        }
    }
}
