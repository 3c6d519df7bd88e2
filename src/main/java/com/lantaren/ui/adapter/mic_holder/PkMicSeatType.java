/*
 * Lists the PK-mode mic seat kinds, each bundling the resource ids for its empty, locked and
 * avatar-decoration look.
 */
package com.lantaren.ui.adapter.mic_holder;

import com.emicaluclator.loancalculations.R;

/**
 * PK 模式麦位类型定义
 *
 * 各枚举值携带该座位类型专属的视觉资源：
 *   - emptyIconRes    空麦图标
 *   - lockIconRes     麦位锁定图标
 *   - backgroundRes   头像的装饰资源
 */
public enum PkMicSeatType {

    /**
     * Blue and Red share the same lock icon and differ only in empty icon and decoration.
     */
    Blue(R.mipmap.ic_pk_mic_empty_blue, R.mipmap.ic_pk_mic_lock, R.drawable.lantaren_pk_avatar_foreground_blue),
    Red(R.mipmap.ic_pk_mic_empty_red, R.mipmap.ic_pk_mic_lock, R.drawable.lantaren_pk_avatar_foreground_red),
    /**
     * Host has gold seat icons and passes a transparent color resource, not a drawable, as
     * backgroundRes, so code reading backgroundRes must accept either resource type.
     */
    Host(R.mipmap.lantaren_pk_mic_seat_gold, R.mipmap.lantaren_pk_mic_seat_gold_lock, R.color.transparent);

    public final int emptyIconRes;
    public final int lockIconRes;
    public final int backgroundRes;

    PkMicSeatType(int emptyIconRes, int lockIconRes, int backgroundRes) {
        this.emptyIconRes = emptyIconRes;
        this.lockIconRes = lockIconRes;
        this.backgroundRes = backgroundRes;
    }
}
