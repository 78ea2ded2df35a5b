// Stand-in for the NetEase RTSKit's RTSOptions, written from this app's calls.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

/** Settings of real-time sessions (whiteboard): what logout does. */
public abstract class RTSOptions {

    /** Called when the account was kicked out during a session. */
    public abstract void logout(Context context);
}
