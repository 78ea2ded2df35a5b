// Stand-in for the NetEase IM demo's ReminderManager, written from this app's calls.
package com.netease.nim.demo.main.reminder;

/** Keeps the unread count of chat sessions for the app's reminders. */
public class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();

    private int sessionUnreadNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionUnreadNum = unreadNum;
    }

    public int getSessionUnreadNum() {
        return sessionUnreadNum;
    }
}
