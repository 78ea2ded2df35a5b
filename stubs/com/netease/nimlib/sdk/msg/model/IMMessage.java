// Stand-in for the NetEase IM SDK's IMMessage, written from this app's calls and its UIKit stand-in's.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.Map;

/** An IM message. */
public interface IMMessage extends Serializable {

    Map<String, Object> getRemoteExtension();

    String getUuid();

    /** The chat partner's account, seen from the sender. */
    String getSessionId();

    String getFromAccount();

    String getContent();
}
