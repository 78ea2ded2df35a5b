// Stand-in for the NetEase IM demo's SnapChatAttachment, written from this app's calls.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A burn-after-reading message. */
public class SnapChatAttachment implements MsgAttachment {
}
