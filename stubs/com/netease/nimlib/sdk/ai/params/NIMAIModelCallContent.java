// Stand-in for the NetEase IM SDK's NIMAIModelCallContent (com.netease.nimlib.sdk.ai.params) (not served by any registry): the text
// an AI call asks about, and its type.
package com.netease.nimlib.sdk.ai.params;

public class NIMAIModelCallContent {
    private final String msg;
    private final int type;

    public NIMAIModelCallContent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() { return msg; }
    public int getType() { return type; }
}
