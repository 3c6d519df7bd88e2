// Stand-in for the NetEase IM SDK's NIMAIModelCallResult (com.netease.nimlib.sdk.ai.result, not served by any registry): the result of a call to an AI model, handed to the AI listeners.
package com.netease.nimlib.sdk.ai.result;

public class NIMAIModelCallResult {
}
