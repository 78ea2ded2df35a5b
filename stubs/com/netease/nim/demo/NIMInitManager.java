// Stand-in for the NetEase IM demo's NIMInitManager, written from this app's calls: no IM event can arrive here.
package com.netease.nim.demo;

/** Registers (or unregisters) the app's IM observers; there is nothing to observe here, so it only keeps the state. */
public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private boolean registered;

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        registered = register;
    }
}
