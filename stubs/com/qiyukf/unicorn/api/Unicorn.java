// Stand-in for the Qiyu customer-service SDK's Unicorn, written from this app's calls: the customer service can't be reached here.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.api.msg.OnPushMessageListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Customer service. {@code init} keeps the options; listeners are kept but never called, since no
 * message arrives here (the unread count stays 0); {@code openServiceActivity} only says that the
 * customer service is not available here.
 */
public class Unicorn {

    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static final Set<UnreadCountChangeListener> unreadListeners = new CopyOnWriteArraySet<>();
    private static final Set<OnPushMessageListener> pushListeners = new CopyOnWriteArraySet<>();

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, title + ": customer service is not available here", Toast.LENGTH_SHORT).show();
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static void addPushMessageListener(OnPushMessageListener listener) {
        pushListeners.add(listener);
    }

    public static void removePushMessageListener(OnPushMessageListener listener) {
        pushListeners.remove(listener);
    }

    /** Clears the customer-service cache; nothing is cached here. */
    public static void clearCache() {
    }
}
