// Stand-in for the NetEase IM demo's ReminderManager, written from this app's calls.
package com.netease.nim.demo.main.reminder;

/** Takes the unread count of chat sessions for the app's reminders (no IM service here). */
public class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
    }
}
