// Stand-in for a piece of the Alibaba HTTPDNS SDK's internals (no registry serves it), written from the
// calls in the app tree's com.alibaba.sdk.android.httpdns.a.b_2: b_2.b(Context) has it read the device
// state through a(Context), and b_2.c() returns what it read through a(). Here that is the name of the
// active network type ("WIFI", "MOBILE", ...), or "" when there is none or it was not read yet.
package com.alibaba.sdk.android.httpdns.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class h {

    private String network = "";

    public h() {
    }

    public void a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        network = info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    public String a() {
        return network;
    }
}
