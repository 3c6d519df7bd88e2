package com.lantaren.bean;

/**
 * 房间信息接口
 */

public interface RoomInfo {
    /**
     * getMemberCount returns a boxed Integer, so callers must allow null.
     */
    String getArBannerUrl();

    int getEffectType();
    //房间id
    String getRoomId();
    //房间标题
    String getTitle();
    //语言
    String getLanguage();
    //封面地址
    String getCoverUrl();
    //首页用户头像
    String getAvatar();
    //首页用户昵称
    String getNickname();
    //创建房间用户id
    String getUserId();
    //首页房间人数
    Integer getMemberCount();
    //音频类型名称
    String getName();
}
