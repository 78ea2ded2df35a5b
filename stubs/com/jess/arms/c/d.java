// Stand-in for MVPArms' DeviceUtils (obfuscated name com.jess.arms.c.d), written from this app's calls:
// b(Context) screen height in px, c(Context) the installed versionCode.
package com.jess.arms.c;

import android.content.Context;
import android.content.pm.PackageManager;

public final class d {

    private d() {
    }

    /** getScreenHeight. */
    public static float b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** getVersionCode: the versionCode of the installed package, -1 when it can't be read. */
    public static int c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
