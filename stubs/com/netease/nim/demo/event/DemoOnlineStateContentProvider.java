// Stand-in for the NetEase IM demo's DemoOnlineStateContentProvider, written from this app's calls.
package com.netease.nim.demo.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/** The app's online-state text provider for contacts. */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
