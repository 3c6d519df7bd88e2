/*
 * Two backpack states, EMPTY and GENERAL, with ordinals 0 and 1.
 */
package com.net.retrofit.bean;

public enum UserBackpackTypeEnum {
    EMPTY,
    GENERAL
}
