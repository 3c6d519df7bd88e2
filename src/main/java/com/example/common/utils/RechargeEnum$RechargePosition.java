package com.example.common.utils;

/**
 * 充值流程中，弹框点击的位置
 */

public enum RechargeEnum$RechargePosition {
    /**
     * Each constant marks where a recharge or low-balance dialog was clicked. Renaming one changes
     * what name() and valueOf() return.
     */
    FreeVideoEnd,//免费视频结束
    FreeVideoGetPay,//免费视频拉取充值选项点击
    FreeVideoIngRecharge,//免费视频通话中点击充值或余额不足弹框
    FreeVideoIngSendGift,//免费视频通话中点击送礼或余额不足弹框
    VideoCallDialNoGold,//拨打视频通话点击充值或余额不足弹框
    VideoCallPickNoGold,//接通视频通话点击充值或余额不足弹框
    VideoCallIngRecharge,//视频通话中点击充值或余额不足弹框
    VideoCallIngSendGift,//视频通话中点击送礼或余额不足弹框
    IMChatSendNoGold,//IM聊天点击充值选项发场点击充值或余额不足弹框
    IMChatUnlockChat,//IM聊天点击解锁聊天点击充值或余额不足弹框
    IMChatSendGift,//IM聊天点击赠送礼物点击充值或余额不足弹框
    SendGiftFromDynamicInfo,//动态详情页打开底部的送礼框中点击充值方式或余额不足
    SendGiftFromDynamicList,//动态列表页打开底部的送礼框中点击充值方式或余额不足
    SendGiftFromUserInfo,//用户信息页打开底部的送礼框中点击充值方式或余额不足
    SendGiftFromUserDynamicList,//用户动态列表页打开底部的送礼框中点击充值方式或余额不足
}
