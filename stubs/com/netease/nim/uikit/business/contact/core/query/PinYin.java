// Stand-in for the NetEase IM UIKit's PinYin, written from this app's calls: the pinyin table is not in this build.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** Pinyin lookup for contact search. The pinyin table is not part of this build, so there is nothing to load or check. */
public class PinYin {

    public static void init(Context context) {
    }

    public static void validate() {
    }
}
