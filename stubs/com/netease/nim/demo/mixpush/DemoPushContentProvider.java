// Stand-in for the NetEase IM demo's DemoPushContentProvider, written from this app's calls.
package com.netease.nim.demo.mixpush;

import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;

/** The app's push-text provider for outgoing messages. */
public class DemoPushContentProvider implements CustomPushContentProvider {
}
