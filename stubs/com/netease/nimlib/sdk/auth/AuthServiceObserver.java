// Stand-in for the NetEase IM SDK (NIM): online-status observer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<? super StatusCode> observer, boolean register);
}
