// Stand-in for the NetEase IM SDK's MsgService, written from this app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** IM messages stored on this device. */
public interface MsgService {

    int getTotalUnreadCount();

    void clearAllUnreadCount();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);
}
