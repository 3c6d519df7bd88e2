// Stand-in for the NetEase IM SDK (NIM): status-bar notification settings (kept, not shown).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean showBadge;
    public NotificationFoldStyle notificationFoldStyle = NotificationFoldStyle.ALL;
}
