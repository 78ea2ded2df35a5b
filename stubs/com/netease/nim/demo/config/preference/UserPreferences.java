// Stand-in for the NetEase IM demo's UserPreferences, written from this app's calls.
package com.netease.nim.demo.config.preference;

import android.content.Context;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The user's IM notification settings: whether notifications are on (SharedPreferences) and the status-bar config. */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";

    private static StatusBarNotificationConfig statusConfig;

    public static boolean getNotificationToggle() {
        return DemoCache.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        return statusConfig;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        statusConfig = config;
    }
}
