// Stand-in for the NetEase IM SDK (NIM): third-party push settings (kept).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public boolean autoSelectPushType;
    public String fcmCertificateName;
}
