// Stand-in for the NetEase IM demo's DemoCache, written from this app's calls.
package com.netease.nim.demo;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The app context, the IM account in use and the default status-bar notification config. */
public class DemoCache {

    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
    }

    public static String getAccount() {
        return account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /** Forgets the IM account (on logout). */
    public static void clear() {
        account = null;
    }
}
