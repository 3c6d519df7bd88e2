// Stand-in for the NetEase IM SDK's NIMAIModelType (com.netease.nimlib.sdk.ai.enums) (not served by any registry): the AI model's kind.
package com.netease.nimlib.sdk.ai.enums;

public enum NIMAIModelType {
    UNKNOWN(0), QWEN(1), AZURE(2), PRIVATE(3);

    private final int value;

    NIMAIModelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NIMAIModelType typeOfValue(int value) {
        for (NIMAIModelType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
