// Stand-in for the NetEase IM SDK (NIM): SDK init observer; main-process init completes at once.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<? super Boolean> observer, boolean register);
}
