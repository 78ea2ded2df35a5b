// Stand-in for the NetEase IM demo's StickerAttachment, written from this app's calls.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A sticker message. */
public class StickerAttachment implements MsgAttachment {
}
