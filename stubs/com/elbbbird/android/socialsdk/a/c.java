// Stand-in for ESSocialSDK's SSOBusEvent (obfuscated a.c), written from this app's calls.
package com.elbbbird.android.socialsdk.a;

import com.elbbbird.android.socialsdk.model.SocialToken;
import com.elbbbird.android.socialsdk.model.b_2;

/**
 * Result of a sign-in, posted on the bus. {@code a()} is the type: 0 token, 1 user, 2 failure,
 * 3 cancel; {@code b()} the user, {@code c()} the token, {@code d()} the failure.
 */
public class c {

    public static final int TYPE_GET_TOKEN = 0;
    public static final int TYPE_GET_USER = 1;
    public static final int TYPE_FAILURE = 2;
    public static final int TYPE_CANCEL = 3;

    private final int type;
    private b_2 user;
    private SocialToken token;
    private Exception exception;

    public c(int type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    /** A signed-in user (type 1), as the SDK posts it after a successful sign-in. */
    public c(int type, b_2 user) {
        this.type = type;
        this.user = user;
    }

    public int a() {
        return type;
    }

    public b_2 b() {
        return user;
    }

    public SocialToken c() {
        return token;
    }

    public Exception d() {
        return exception;
    }
}
