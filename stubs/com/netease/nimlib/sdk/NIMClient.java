// Stand-in for the NetEase IM SDK's NIMClient, written from this app's calls: there is no IM server here,
// only the messages sent in this run.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Entry of the IM SDK. {@code init} keeps its arguments; {@code getService(MsgService.class)}
 * gives the message store, which holds only the messages sent in this run (each start begins
 * empty): those sent from this device and those another account sent, which {@link #deliver}
 * brings here as the IM server would.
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
        // Each call swaps in an empty message store, dropping the messages and observers kept so
        // far, whereas the real SDK keeps its messages stored on the device.
        services.put(MsgService.class, new LocalMsgService());
        // a saved login logs in again at start
        NimUIKitImpl.setAccount(info == null ? null : info.getAccount());
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    /**
     * Only keeps the flag, which nothing here reads; the real SDK turns its status-bar
     * notifications on or off with it.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    /**
     * Only keeps the config, which nothing here reads; the real SDK applies it to the status-bar
     * notifications it shows.
     */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    /** A message from one account to another, unread by the receiver. */
    public static IMMessage newMessage(String from, String to, String text) {
        return new LocalMessage(from, to, text);
    }

    /** A message another account sent to this device's account in this run, as the IM server hands it on. */
    public static void deliver(String fromAccount, String toAccount, String text) {
        getService(MsgService.class).sendMessage(new LocalMessage(fromAccount, toAccount, text), false);
    }

    private static final class LocalMessage implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String from;
        private final String to;
        private final String text;
        private boolean read;

        LocalMessage(String from, String to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return null;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return to;
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public String getContent() {
            return text;
        }

        /** The other side of the chat, seen from the account. */
        String partnerOf(String account) {
            return account.equals(from) ? to : account.equals(to) ? from : null;
        }
    }

    /** The messages of this run, seen from the logged-in IM account. */
    private static class LocalMsgService implements MsgService {
        private final List<LocalMessage> messages = new ArrayList<>();
        private final List<Runnable> observers = new ArrayList<>();

        private static String me() {
            String account = NimUIKitImpl.getAccount();
            return account == null ? "" : account;
        }

        private boolean unread(LocalMessage message) {
            return !message.read && me().equals(message.to);
        }

        @Override
        public int getTotalUnreadCount() {
            int count = 0;
            for (LocalMessage message : messages) {
                count += unread(message) ? 1 : 0;
            }
            return count;
        }

        @Override
        public void clearAllUnreadCount() {
            clearUnreadCount(null, SessionTypeEnum.P2P);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> found = new ArrayList<>();
            for (LocalMessage message : messages) {
                if (uuids.contains(message.uuid)) {
                    found.add(message);
                }
            }
            return found;
        }

        @Override
        public void sendMessage(IMMessage message, boolean resend) {
            messages.add((LocalMessage) message);
            changed();
        }

        @Override
        public List<IMMessage> queryMessageListBlock(String account, SessionTypeEnum sessionType) {
            List<IMMessage> chat = new ArrayList<>();
            for (LocalMessage message : messages) {
                if (account.equals(message.partnerOf(me()))) {
                    chat.add(message);
                }
            }
            return chat;
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> contacts = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                final LocalMessage newest = messages.get(i);
                final String partner = newest.partnerOf(me());
                if (partner == null || seen.contains(partner)) {
                    continue;
                }
                seen.add(partner);
                int count = 0;
                for (LocalMessage message : messages) {
                    count += unread(message) && partner.equals(message.from) ? 1 : 0;
                }
                final int unread = count;
                contacts.add(new RecentContact() {
                    @Override
                    public String getContactId() {
                        return partner;
                    }

                    @Override
                    public SessionTypeEnum getSessionType() {
                        return SessionTypeEnum.P2P;
                    }

                    @Override
                    public String getRecentMessageId() {
                        return newest.uuid;
                    }

                    @Override
                    public String getContent() {
                        return newest.text;
                    }

                    @Override
                    public int getUnreadCount() {
                        return unread;
                    }
                });
            }
            return contacts;
        }

        /** A null account marks every chat read. */
        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            for (LocalMessage message : messages) {
                if (unread(message) && (account == null || account.equals(message.from))) {
                    message.read = true;
                }
            }
            changed();
        }

        @Override
        public void observeChanges(Runnable observer, boolean register) {
            if (register) {
                observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }

        private void changed() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }
}
