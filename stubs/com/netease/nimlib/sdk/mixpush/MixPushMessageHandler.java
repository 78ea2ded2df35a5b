// Stand-in for the NetEase IM SDK's MixPushMessageHandler, written from this app's calls.
package com.netease.nimlib.sdk.mixpush;

/** Handles notifications from the phone makers' push services (none reach this build). */
public interface MixPushMessageHandler {
}
