// Stand-in for the NetEase IM SDK's RecentContact, written from this app's calls and its UIKit stand-in's.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** An entry of the recent-sessions list. */
public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    /** The newest message's text. */
    String getContent();

    int getUnreadCount();
}
