// Stand-in for a piece of the Alibaba HTTPDNS SDK's internals (no registry serves it), written from the
// calls in the app tree's com.alibaba.sdk.android.httpdns.a.b_2: new a_2(Context) is its f, a list of
// listeners (the Context is not needed for that).
package com.alibaba.sdk.android.httpdns.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 implements f {

    private final List<e> listeners = new CopyOnWriteArrayList<>();

    public a_2(Context context) {
    }

    @Override
    public void a(e listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void b(e listener) {
        listeners.remove(listener);
    }

    @Override
    public List a() {
        return new ArrayList<>(listeners);
    }
}
