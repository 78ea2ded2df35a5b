// Stand-in for ESSocialSDK's utility class (obfuscated b_2), written from this app's calls.
package com.elbbbird.android.socialsdk;

import android.content.Context;
import android.content.pm.PackageManager;

/** {@code a(context)}: whether the WeChat app is installed on this device. */
public class b_2 {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
