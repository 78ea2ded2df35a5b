// Stand-in for a piece of the Alibaba HTTPDNS SDK's internals (no registry serves it), written from the
// calls in the app tree's com.alibaba.sdk.android.httpdns.a.b_2: the listener type that b_2.a(e)/b_2.b(e)
// add to and remove from its store. b_2 calls nothing on it.
package com.alibaba.sdk.android.httpdns.a;

public interface e {
}
