// Stand-in for a piece of the Alibaba HTTPDNS SDK's internals (no registry serves it), written from the
// calls in the app tree's com.alibaba.sdk.android.httpdns.a.b_2: the store b_2 keeps in its field b.
package com.alibaba.sdk.android.httpdns.a;

import java.util.List;

public interface f {

    /** Adds a listener. */
    void a(e listener);

    /** Removes a listener. */
    void b(e listener);

    /** What the store holds now; b_2.b() copies it into a new list. */
    List a();
}
