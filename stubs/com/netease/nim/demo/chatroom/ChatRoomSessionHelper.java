// Stand-in for the NetEase IM demo's ChatRoomSessionHelper, written from this app's calls: the app has no chat rooms.
package com.netease.nim.demo.chatroom;

/** Customises chat-room screens; the app opens none, so there is nothing to set up. */
public class ChatRoomSessionHelper {

    public static void init() {
    }
}
