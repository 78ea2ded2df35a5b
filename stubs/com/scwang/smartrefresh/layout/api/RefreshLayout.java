// Stand-in for SmartRefreshLayout's RefreshLayout interface (also called by this app under its
// obfuscated name com.scwang.smartrefresh.layout.a.i, whose callers now use this name), written from
// this app's calls: the layout handed to OnRefreshListener.onRefresh.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(@NonNull OnRefreshListener listener);
}
