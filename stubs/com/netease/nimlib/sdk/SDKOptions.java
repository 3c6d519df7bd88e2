// Stand-in for the NetEase IM SDK (NIM): SDK options (kept).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach;
    public boolean sessionReadAck;
    public boolean useXLog;
    public boolean notifyStickTopSession;
    public boolean asyncInitSDK;
    public boolean disableAwake;
    public MixPushConfig mixPushConfig;
    public ServerAddresses serverConfig;
}
