// Stand-in for the NetEase IM UIKit's UserInfoHelper, written from this app's calls: no IM profiles can be had here.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Names to show for IM accounts. Without IM profiles, an account's name is the account itself. */
public class UserInfoHelper {

    public static String getUserDisplayName(String account) {
        return account;
    }

    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        return getUserDisplayName(id);
    }
}
