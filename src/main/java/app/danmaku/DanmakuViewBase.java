package app.danmaku;

import barrage.BarrageMsgService;
import barrage.BarrageSettings;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class DanmakuViewBase {
    public BarrageMsgService model;

    public DanmakuContext context;

    public BarrageSettings settings;
}
