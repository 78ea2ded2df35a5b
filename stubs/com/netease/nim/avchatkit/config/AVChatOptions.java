// Stand-in for the NetEase AVChatKit's AVChatOptions, written from this app's calls.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/** Settings of audio/video calls: the screen a call notification opens, its icon, and what logout does. */
public abstract class AVChatOptions {

    public Class<? extends Activity> entranceActivity;

    public int notificationIconRes;

    /** Called when the account was kicked out during a call. */
    public abstract void logout(Context context);
}
