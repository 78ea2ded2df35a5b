// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig, written from this app's calls.
package com.netease.nimlib.sdk;

/** How IM messages would show in the status bar (no message arrives here). */
public class StatusBarNotificationConfig {
}
