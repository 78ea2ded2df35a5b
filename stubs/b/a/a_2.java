// Stand-in for Timber (obfuscated name b.a.a_2), written from this app's calls: a(String, Object...) logs at
// debug level under the calling class's name, a(tag) gives a tree whose c(String) logs a warning under that
// tag. Everything goes to android.util.Log.
package b.a;

import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    /** Timber.d(message, args). */
    public static void a(String message, Object... args) {
        Log.d(callerTag(), format(message, args));
    }

    /** Timber.tag(tag). */
    public static Tree a(String tag) {
        return new Tree(tag);
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(a_2.class.getName())) {
                String name = element.getClassName();
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "Timber";
    }

    /** Timber.Tree bound to one tag. */
    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        /** w(message). */
        public void c(String message) {
            Log.w(tag, message == null ? "null" : message);
        }
    }
}
