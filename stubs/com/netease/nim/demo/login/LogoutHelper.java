// Stand-in for the NetEase IM demo's LogoutHelper, written from this app's calls.
package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;

/** Logs out of IM: the UIKit and the demo cache forget the account. */
public class LogoutHelper {

    public static void logout() {
        NimUIKit.logout();
        DemoCache.clear();
    }
}
