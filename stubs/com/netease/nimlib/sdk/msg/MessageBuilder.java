// Stand-in for the NetEase IM SDK's MessageBuilder, written from its UIKit stand-in's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Builds messages to send from the logged-in account. */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return NIMClient.newMessage(com.netease.nim.uikit.impl.NimUIKitImpl.getAccount(), sessionId, text);
    }
}
