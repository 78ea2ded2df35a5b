// Stand-in for the NetEase IM demo's ContactHelper, written from this app's calls: the app has no contact list screen.
package com.netease.nim.demo.contact;

/** Customises the IM contact list; the app shows none, so there is nothing to set up. */
public class ContactHelper {

    public static void init() {
    }
}
