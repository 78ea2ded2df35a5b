// Stand-in for the NetEase IM demo's SessionHelper, written from this app's calls.
package com.netease.nim.demo.session;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/** Sets up the customisation that one-to-one chat screens are opened with. */
public class SessionHelper {

    public static void init() {
        NimUIKitImpl.commonP2PSessionCustomization = new SessionCustomization();
    }
}
