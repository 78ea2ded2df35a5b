// Stand-in for the NetEase IM SDK's SessionTypeEnum, written from this app's calls.
package com.netease.nimlib.sdk.msg.constant;

/** Kind of IM session; this app only opens one-to-one (P2P) chats. */
public enum SessionTypeEnum {
    P2P
}
