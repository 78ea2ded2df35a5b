// Stand-in for the NetEase IM UIKit's SessionCustomization, written from this app's calls.
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

/** How a chat screen is customised; passed to the chat screen in its intent. */
public class SessionCustomization implements Serializable {
}
