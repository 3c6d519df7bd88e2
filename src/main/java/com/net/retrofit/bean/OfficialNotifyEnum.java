/*
 * Five notification kinds with no fields; ordinals follow declaration order.
 */
package com.net.retrofit.bean;

public enum OfficialNotifyEnum {
    COMMON,
    H5,
    IMAGE,
    ROOM,
    CHAT
}
