// Stand-in for SmartRefreshLayout's OnRefreshListener (also called by this app under its obfuscated
// name com.scwang.smartrefresh.layout.e.d with a_(i), whose callers now use these names), written from
// this app's calls: onRefresh(RefreshLayout) runs when a pull or autoRefresh starts a refresh.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
