// Stand-in for the NetEase IM demo's RedPacketAttachment, written from this app's calls.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A red-packet message. */
public class RedPacketAttachment implements MsgAttachment {
}
