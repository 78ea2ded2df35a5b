// Stand-in for the Qiyu customer-service SDK's StatusBarNotificationConfig, written from this app's calls.
package com.qiyukf.unicorn.api;

/** How customer-service messages would show in the status bar (nothing arrives here). */
public class StatusBarNotificationConfig {
}
