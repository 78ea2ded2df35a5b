// Stand-in for the NetEase IM demo's RTSAttachment, written from this app's calls.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A whiteboard-session message. */
public class RTSAttachment implements MsgAttachment {
}
