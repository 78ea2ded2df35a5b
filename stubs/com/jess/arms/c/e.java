// Stand-in for MVPArms' LogUtils (obfuscated name com.jess.arms.c.e), written from this app's calls:
// a(tag, message) logs at debug level through android.util.Log.
package com.jess.arms.c;

import android.util.Log;

public final class e {

    private e() {
    }

    /** debugInfo. */
    public static void a(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
