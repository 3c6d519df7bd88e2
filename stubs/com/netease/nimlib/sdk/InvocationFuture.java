// Stand-in for the NetEase IM SDK (NIM): future of an asynchronous call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<? super T> callback);
}
