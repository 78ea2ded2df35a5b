// Stand-in for ProgressManager (obfuscated name me.jessyan.progressmanager.b_2), written from this app's
// call b_2.a().a(okhttpBuilder) (getInstance().with(builder)): nobody here listens for upload/download
// progress, so with() adds nothing and returns the builder.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    /** getInstance. */
    public static b_2 a() {
        return INSTANCE;
    }

    /** with(builder). */
    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder;
    }
}
