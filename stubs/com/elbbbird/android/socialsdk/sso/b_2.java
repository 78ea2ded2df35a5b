// Stand-in for ESSocialSDK's SSO proxy (obfuscated sso.b_2), written from this app's calls: no WeChat sign-in ever happens here.
package com.elbbbird.android.socialsdk.sso;

import android.content.Context;

/**
 * The kept WeChat sign-in: {@code c(context)} whether its token is still valid, {@code a(context)}
 * the kept user, {@code b(context)} loads it at start. WeChat sign-in never succeeds here, so
 * nothing is kept: no valid token and no user.
 */
public class b_2 {

    public static void b(Context context) {
        // Nothing was ever signed in here, so there is nothing to load.
    }

    public static boolean c(Context context) {
        return false;
    }

    public static com.elbbbird.android.socialsdk.model.b_2 a(Context context) {
        return null;
    }
}
