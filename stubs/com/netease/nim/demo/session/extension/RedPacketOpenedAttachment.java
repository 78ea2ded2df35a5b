// Stand-in for the NetEase IM demo's RedPacketOpenedAttachment, written from this app's calls.
package com.netease.nim.demo.session.extension;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A "red packet opened" notice: who opened whose red packet. */
public class RedPacketOpenedAttachment implements MsgAttachment {

    private final String sendAccount;
    private final String openAccount;

    public RedPacketOpenedAttachment(String sendAccount, String openAccount) {
        this.sendAccount = sendAccount;
        this.openAccount = openAccount;
    }

    /** The notice as text, with the display names of the opener and the sender. */
    public String getDesc(SessionTypeEnum sessionType, String targetId) {
        return UserInfoHelper.getUserDisplayName(openAccount) + "领取了"
                + UserInfoHelper.getUserDisplayName(sendAccount) + "的红包";
    }
}
