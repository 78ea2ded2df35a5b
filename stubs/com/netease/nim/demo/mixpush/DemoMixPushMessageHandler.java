// Stand-in for the NetEase IM demo's DemoMixPushMessageHandler, written from this app's calls.
package com.netease.nim.demo.mixpush;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/** The app's handler for vendor push notifications. */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {
}
