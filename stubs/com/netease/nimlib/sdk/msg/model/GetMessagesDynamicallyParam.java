// Stand-in for the NetEase IM SDK (NIM): the parameters of a dynamic history fetch; the app only
// hands it to the fetch's message ordering.
package com.netease.nimlib.sdk.msg.model;

public class GetMessagesDynamicallyParam {
}
