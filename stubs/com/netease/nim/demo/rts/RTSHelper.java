// Stand-in for the NetEase IM demo's RTSHelper, written from this app's calls: no real-time session can happen here.
package com.netease.nim.demo.rts;

/** Hooks real-time session (whiteboard) events into the app; none can come here, so there is nothing to hook. */
public class RTSHelper {

    public static void init() {
    }
}
