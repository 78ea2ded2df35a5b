// Stand-in for the NetEase IM SDK's UserInfo, written from this app's calls.
package com.netease.nimlib.sdk.uinfo.model;

/** An IM user's profile. */
public interface UserInfo {
}
