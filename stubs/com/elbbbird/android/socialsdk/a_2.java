// Stand-in for ESSocialSDK's SocialSDK (obfuscated a_2), written from this app's calls: WeChat sign-in and share can't happen here.
package com.elbbbird.android.socialsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elbbbird.android.socialsdk.a.c;
import com.elbbbird.android.socialsdk.model.SocialShareScene;

/**
 * {@code a(id, secret)} keeps the WeChat app id and secret; {@code a(context)} asks for WeChat
 * sign-in, which ends in a failure event (type 2) on the bus because WeChat can't be reached
 * here; {@code a/b(activity, appId, scene)} share to a WeChat chat / the timeline, which shares
 * nothing here.
 */
public class a_2 {

    private static final String TAG = "SocialSDK";

    private static String weChatAppId;
    private static String weChatAppSecret;

    public static void a(String appId, String appSecret) {
        weChatAppId = appId;
        weChatAppSecret = appSecret;
    }

    public static void a(Context context) {
        com.elbbbird.android.socialsdk.a.a_2.a().a(new c(c.TYPE_FAILURE,
                new Exception("WeChat sign-in is not available here (app id '" + weChatAppId + "')")));
    }

    public static void a(Activity activity, String appId, SocialShareScene scene) {
        Log.w(TAG, "WeChat is not available here; nothing shared to a chat: " + scene);
    }

    public static void b(Activity activity, String appId, SocialShareScene scene) {
        Log.w(TAG, "WeChat is not available here; nothing shared to the timeline: " + scene);
    }
}
