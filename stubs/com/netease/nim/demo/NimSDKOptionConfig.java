// Stand-in for the NetEase IM demo's NimSDKOptionConfig, written from this app's calls.
package com.netease.nim.demo;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/** Builds the IM SDK's options and names the IM cache directory (inside the app's own cache). */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context, Class<? extends Activity> entrance, int notificationIcon) {
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = DemoCache.getNotificationConfig();
        options.notificationEntrance = entrance;
        options.notificationSmallIconId = notificationIcon;
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        return options;
    }

    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
