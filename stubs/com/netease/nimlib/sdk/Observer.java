// Stand-in for the NetEase IM SDK (NIM): event observer the app registers with the services.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
