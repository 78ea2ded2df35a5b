// Stand-in for ESSocialSDK's otto BusProvider (obfuscated a.a_2), written from this app's calls: the app's only event bus.
package com.elbbbird.android.socialsdk.a;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one otto {@link Bus} of the app. {@code a()} returns it; on it {@code a(Object)} posts,
 * {@code b(Object)} registers and {@code c(Object)} unregisters (the plain otto names work too).
 * Any thread may post; subscribers run on the posting thread.
 */
public class a_2 extends Bus {

    private static final a_2 BUS = new a_2();

    private a_2() {
        super(ThreadEnforcer.ANY);
    }

    public static a_2 a() {
        return BUS;
    }

    /** post */
    public void a(Object event) {
        post(event);
    }

    /** register */
    public void b(Object subscriber) {
        register(subscriber);
    }

    /** unregister */
    public void c(Object subscriber) {
        unregister(subscriber);
    }
}
