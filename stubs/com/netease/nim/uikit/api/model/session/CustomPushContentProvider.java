// Stand-in for the NetEase IM UIKit's CustomPushContentProvider, written from this app's calls.
package com.netease.nim.uikit.api.model.session;

/** Supplies the push text of outgoing messages. */
public interface CustomPushContentProvider {
}
