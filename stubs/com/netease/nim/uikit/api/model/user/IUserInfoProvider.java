// Stand-in for the NetEase IM UIKit's IUserInfoProvider, written from this app's calls.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Looks up an IM user's profile by account. */
public interface IUserInfoProvider {

    UserInfo getUserInfo(String account);
}
