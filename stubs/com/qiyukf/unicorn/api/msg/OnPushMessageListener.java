// Stand-in for the Qiyu customer-service SDK's OnPushMessageListener, written from this app's calls.
package com.qiyukf.unicorn.api.msg;

/** Told of each message the customer service pushes. */
public interface OnPushMessageListener {

    void onReceive(UnicornMessage message, PushMessageExtension extension);
}
