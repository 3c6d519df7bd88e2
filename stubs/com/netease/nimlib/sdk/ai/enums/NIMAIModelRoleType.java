// Stand-in for the NetEase IM SDK's NIMAIModelRoleType (com.netease.nimlib.sdk.ai.enums) (not served by any registry): who said a
// message of an AI call's context.
package com.netease.nimlib.sdk.ai.enums;

public enum NIMAIModelRoleType {
    SYSTEM("system"), USER("user"), ASSISTANT("assistant");

    private final String value;

    NIMAIModelRoleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
