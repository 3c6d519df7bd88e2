// Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku.controller): drives the barrage
// view on the main looper. The app fills and reads it under the R8 short names kept here:
// abzjqhgw = the context, abgdvhko = the parser, abjlthth = the timer, absllqlh = items visible,
// abxieqzw = prepared, abvqxjzf = the draw task being prepared (made by abushxwq_2()),
// abssgeeu = the draw task in use, abghhqmz = quitting, abejzrte = running, abnsqlrm = paused,
// abnsqlrm(time) = stop the clock at that time. Messages: 5 prepare, 7 pause, 11 new item,
// 3 next frame.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DrawHandler extends Handler {
    public static final int UPDATE = 3;
    public static final int PREPARE = 5;
    public static final int PAUSE = 7;
    public static final int NOTIFY_RENDERING = 11;

    private final DanmakuView view;
    public DanmakuContext abzjqhgw;
    public Object abgdvhko;
    public DanmakuTimer abjlthth = new DanmakuTimer();
    public boolean absllqlh = true;
    public boolean abxieqzw;
    public DrawTask abvqxjzf;
    public DrawTask abssgeeu;
    public boolean abghhqmz;
    public boolean abejzrte;
    public boolean abnsqlrm;

    public DrawHandler(DanmakuView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    public DrawTask abushxwq_2() {
        return new DrawTask();
    }

    public void abnsqlrm(long uptimeMs) {
        abjlthth.pause(uptimeMs);
    }

    /** Starts (or resumes) drawing. */
    public void start() {
        abnsqlrm = false;
        abejzrte = true;
        abjlthth.resume();
        sendEmptyMessage(UPDATE);
    }

    public void quit() {
        abghhqmz = true;
        abejzrte = false;
        removeCallbacksAndMessages(null);
        if (abssgeeu != null) abssgeeu.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        if (abghhqmz) return;
        switch (msg.what) {
            case PREPARE:
                if (abvqxjzf == null) abvqxjzf = abushxwq_2();
                abssgeeu = abvqxjzf;
                abxieqzw = true;
                if (view.callback != null) view.callback.abzjqhgw();
                break;
            case PAUSE:
                abnsqlrm = true;
                abejzrte = false;
                abjlthth.pause(SystemClock.uptimeMillis());
                removeMessages(UPDATE);
                break;
            case NOTIFY_RENDERING:
            case UPDATE:
                view.invalidate();
                removeMessages(UPDATE);
                if (abejzrte && abssgeeu != null && !abssgeeu.isEmpty()) {
                    int period = abzjqhgw != null ? Math.max(abzjqhgw.abushxwq, 1) : 16;
                    sendEmptyMessageDelayed(UPDATE, period);
                }
                break;
            default:
                break;
        }
    }

    /** Told when the handler has prepared (R8 short name abzjqhgw = prepared). */
    public interface Callback {
        void abzjqhgw();
    }
}
