/*
 * Declares an enum with no constants, so values() returns an empty array.
 */
package com.net.retrofit.bean;

public enum GameChannelsEnum {
    ;
}
