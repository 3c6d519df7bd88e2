package app.danmaku;

import barrage.BarrageMsgService;
import barrage.BarrageSettings;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class DanmakuViewBase {
    public BarrageMsgService model;

    public DanmakuContext context;

    public BarrageSettings settings;

    /** The timer handed to the draw handler; null keeps the handler's own. */
    public DanmakuTimer timer;
}
