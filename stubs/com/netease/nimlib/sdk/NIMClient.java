// Stand-in for the NetEase IM SDK's NIMClient, written from this app's calls: there is no IM server here.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the IM SDK. {@code init} keeps its arguments; {@code getService(MsgService.class)}
 * gives the local message store, which stays empty because no message can arrive here.
 */
public class NIMClient {

    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig statusBarConfig;

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(MsgService.class, new LocalMsgService());
    }

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        loginInfo = info;
        options = sdkOptions;
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    /** The messages on this device: none, so nothing is unread and no uuid is found. */
    private static class LocalMsgService implements MsgService {

        @Override
        public int getTotalUnreadCount() {
            return 0;
        }

        @Override
        public void clearAllUnreadCount() {
            // No message is stored, so no count to clear.
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            return new ArrayList<>();
        }
    }
}
