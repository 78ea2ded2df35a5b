// Stand-in for the NetEase IM SDK's SDKOptions, written from this app's calls.
package com.netease.nimlib.sdk;

import android.app.Activity;

/** Options given to {@link NIMClient#init}: the screen a notification opens, its icon, the cache dir. */
public class SDKOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;

    public Class<? extends Activity> notificationEntrance;

    public int notificationSmallIconId;

    public String sdkStorageRootPath;
}
