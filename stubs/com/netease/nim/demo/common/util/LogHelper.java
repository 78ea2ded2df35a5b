// Stand-in for the NetEase IM demo's LogHelper, written from this app's calls.
package com.netease.nim.demo.common.util;

/** Sets up the demo's log files; this build logs through android.util.Log only, so there is nothing to set up. */
public class LogHelper {

    public static void init() {
    }
}
