// Stand-in for the Polyv video SDK's PolyvBitRate, written from this app's calls.
package com.easefun.polyvsdk;

/** Playback bit rate; {@code ziDong} is automatic. */
public enum PolyvBitRate {
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
