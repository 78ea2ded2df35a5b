// Stand-in for the NetEase IM UIKit's UIKitOptions, written from this app's calls.
package com.netease.nim.uikit.api;

/** UIKit settings: where it caches files and the longest text a message input takes. */
public class UIKitOptions {

    public String appCacheDir;

    public int maxInputTextLength = 5000;
}
