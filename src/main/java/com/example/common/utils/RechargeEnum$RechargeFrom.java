/*
 * Plain enum of seven constants, with no fields, methods or custom values.
 */
package com.example.common.utils;

public enum RechargeEnum$RechargeFrom {
    Wallet,
    FreeVideo,
    VideoCall,
    IMChat,
    SendGift,
    FirstRecharge,
    H5Recharge
}
