// Stand-in for the NetEase AVChatKit's IUserInfoProvider, written from this app's calls.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Profiles and display names of call partners. */
public interface IUserInfoProvider {

    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
