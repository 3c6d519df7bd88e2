/*
 * Kinds of items in the voice recommend list, each tied to a fixed integer type code.
 */
package com.lantaren.bean;

public enum MainVoiceRecommendListType {
    HEAD(519),
    ROOM(520),
    ROOM_TOP1(521),
    ROOM_TOP2(522),
    ROOM_TOP3(523),
    AGENT(524);

    // Item type code
    public final int code;

    MainVoiceRecommendListType(int code) {
        this.code = code;
    }
}
