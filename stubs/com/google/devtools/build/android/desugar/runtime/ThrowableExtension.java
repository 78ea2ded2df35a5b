// Stand-in for desugar's runtime ThrowableExtension, written from this app's calls: printStackTrace(Throwable).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
