package com.lantaren.widgets;

/**
 * Each constant carries an explicit typeId, so its numeric code stays fixed if the constants are
 * reordered.
 */
public enum PlayAnimType {
    ROOM_GIFT(0),         //房间送礼物
    CP_PROPOSE_SUCCESS(1),//Cp求婚成功
    ROOM_CAR(2),          //房间坐骑
    ROOM_ACT_ROCKET(3),   //房间活动火箭
    OTHER(4),             //其他
    CP_CAR(5),            //CP坐骑
    HOMEPAGE_DECORATION(6);//首页装饰

    /**
     * @param typeId 动画类型
     */
    private PlayAnimType(int typeId) {
        this.typeId = typeId;
    }

    public final int typeId;
}
