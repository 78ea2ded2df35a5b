// Stand-in for the NetEase IM SDK's MsgAttachment, written from this app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The attachment of an IM message (custom kinds are in the demo's session.extension). */
public interface MsgAttachment extends Serializable {
}
