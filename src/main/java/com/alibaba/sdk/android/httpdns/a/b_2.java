/*
 * Static holder: a(Context, h) stores a new a_2 in b and the given h, or a new h if null, in c,
 * and the other methods forward to these two, so that setup call must run first.
 */
package com.alibaba.sdk.android.httpdns.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static f     b;
    private static h     c;
    private static boolean a = false;

    public static void a(Context cxt) {
        a(cxt, null);
    }

    public static void a(Context cxt, h cf) {
        b = new a_2(cxt);
        c = cf;
        if (c == null) {
            c = new h();
        }
    }

    public static void a(e listener) {
        if (listener != null) {
            b.a(listener);
        }
    }

    public static boolean a() {
        return a;
    }

    /**
     * Builds a fresh list on each call, filled from b.a() only while flag a is true, so callers
     * otherwise get an empty list.
     */
    public static List b() {
        ArrayList list = new ArrayList<>();
        if (a) {
            list.addAll(b.a());
        }
        return list;
    }

    public static void b(Context cxt) {
        if (cxt != null) {
            c.a(cxt);
        }
    }

    public static void b(e listener) {
        if (listener != null) {
            b.b(listener);
        }
    }

    public static String c() {
        return c.a();
    }
}
