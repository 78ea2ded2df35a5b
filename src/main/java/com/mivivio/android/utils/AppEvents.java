package com.mivivio.android.utils;

import android.content.Context;

import com.mivivio.android.mvp.model.entity.GuardChildInfo;

/**
 * The events posted on the app's Otto bus (com.elbbbird.android.socialsdk.a.a_2.a()). Otto
 * dispatches by class, so every screen posts and subscribes to these nested classes.
 */
public class AppEvents {

    /** The login screen opens the forgot-password flow. */
    public static class ForgetPwdEvent {
    }

    /** A login finished; posted by UserSession.refreshMyPage. */
    public static class LoginSuccessEvent {
    }

    /** The server ended the session; the settings screens then clear UserSession. */
    public static class LogoutEvent {
    }

    /** The profile or password was changed. */
    public static class UserInfoChangedEvent {
    }

    /**
     * A booking changed (made, cancelled, rated or closed). status is "success" when a booking was
     * made (the booking screens then close), null otherwise.
     */
    public static class RefreshEvent {
        private String status;

        public RefreshEvent() {
        }

        public RefreshEvent(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A payment went through; type is the payfor code of what was paid for (0 when not given).
     */
    public static class RefreshEvent2 {
        private int type;

        public RefreshEvent2() {
        }

        public RefreshEvent2(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Family or child info was saved. type names the request, childInfo is the edited child. */
    public static class RefreshEvent3 {
        public String type;
        public GuardChildInfo childInfo;
    }

    /** A comment or message list changed. tag names the screen that posted it. */
    public static class RefreshEvent4 {
        public String tag;
    }

    /** The My tab should reload. */
    public static class RefreshEvent5 {
    }

    /** The IM unread count changed. */
    public static class UnreadCountEvent {
    }

    /** The connection changed; networkType is NetworkState.getNetworkType, -1 when offline. */
    public static class NetworkChangeEvent {
        public int networkType;

        public NetworkChangeEvent(int networkType) {
            this.networkType = networkType;
        }
    }

    /** Asks the application to open the login screen from context. */
    public static class JumpToLoginEvent {
        public Context context;

        public JumpToLoginEvent(Context context) {
            this.context = context;
        }
    }

    /** A question was asked or answered, or the question type was changed to typeId. */
    public static class TokenEvent {
        public String typeId;

        public TokenEvent() {
        }

        public TokenEvent(String typeId) {
            this.typeId = typeId;
        }
    }

    /** The comment count of table tableName is now count. */
    public static class CommentCountEvent {
        public String tableName;
        public int count;

        public CommentCountEvent(String tableName, int count) {
            this.tableName = tableName;
            this.count = count;
        }
    }

    /** The praise state of an entry in table tableName changed. */
    public static class PraiseEvent {
        public String tableName;
        public boolean praised;

        public PraiseEvent(String tableName, boolean praised) {
            this.tableName = tableName;
            this.praised = praised;
        }
    }

    /** An exam was submitted; message is the server's answer. */
    public static class ExamResultEvent {
        public String message;

        public ExamResultEvent(String message) {
            this.message = message;
        }
    }

    /** Asks the guard-plan start page to open the booking for the current step. */
    public static class JumpMakeEvent {
    }
}
