// Stand-in for the NetEase RTSKit, written from this app's calls: no real-time session can happen here.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

/** Real-time sessions (whiteboard). Only keeps its settings; no session starts here. */
public class RTSKit {

    private static RTSOptions options;

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }
}
