// Stand-in for the NetEase IM UIKit's NimUIKit, written from this app's calls: there is no IM server here.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Facade of the UIKit (state in {@link NimUIKitImpl}). There is no IM server here: {@code login}
 * takes any account that has a token (the app's server hands both out) and fails without one.
 */
public class NimUIKit {

    /** IM response code for a wrong account or token. */
    private static final int CODE_WRONG_ACCOUNT = 302;

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        if (TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getToken())) {
            callback.onFailed(CODE_WRONG_ACCOUNT);
            return;
        }
        NimUIKitImpl.setAccount(loginInfo.getAccount());
        callback.onSuccess(loginInfo);
    }

    public static void logout() {
        NimUIKitImpl.setAccount(null);
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.setLocationProvider(provider);
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.setOnlineStateContentProvider(provider);
    }
}
