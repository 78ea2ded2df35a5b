// Stand-in for the NetEase IM SDK's NIMPushClient, written from this app's calls: no push service reaches this build.
package com.netease.nimlib.sdk.mixpush;

/** Keeps the app's handler for vendor push notifications. */
public class NIMPushClient {

    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
