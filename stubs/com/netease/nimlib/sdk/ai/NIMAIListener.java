// Stand-in for the NetEase IM SDK's NIMAIListener (com.netease.nimlib.sdk.ai, not served by any registry): told the results of AI model calls.
package com.netease.nimlib.sdk.ai;

import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult;

public interface NIMAIListener {
    void onProxyAIModelCall(NIMAIModelCallResult result);
}
