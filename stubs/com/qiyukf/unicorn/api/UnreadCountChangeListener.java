// Stand-in for the Qiyu customer-service SDK's UnreadCountChangeListener, written from this app's calls.
package com.qiyukf.unicorn.api;

/** Told when the number of unread customer-service messages changes. */
public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
