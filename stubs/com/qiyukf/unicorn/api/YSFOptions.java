// Stand-in for the Qiyu customer-service SDK's YSFOptions, written from this app's calls.
package com.qiyukf.unicorn.api;

/** Options given to {@link Unicorn#init}. */
public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
