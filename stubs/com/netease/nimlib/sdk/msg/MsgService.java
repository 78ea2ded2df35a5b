// Stand-in for the NetEase IM SDK's MsgService, written from this app's calls and its UIKit stand-in's.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** IM messages stored on this device. */
public interface MsgService {

    int getTotalUnreadCount();

    void clearAllUnreadCount();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** Sends a message from the logged-in account. */
    void sendMessage(IMMessage message, boolean resend);

    /** The messages of one chat, oldest first. */
    List<IMMessage> queryMessageListBlock(String account, SessionTypeEnum sessionType);

    /** One entry per chat partner, newest first. */
    List<RecentContact> queryRecentContactsBlock();

    /** Marks one chat read. */
    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** Tells the observer (or stops telling it) whenever the messages or their read state change. */
    void observeChanges(Runnable observer, boolean register);
}
