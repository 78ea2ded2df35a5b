// Stand-in for the NetEase IM UIKit's StringUtil, written from this app's calls.
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

/** String helpers of the UIKit. */
public class StringUtil {

    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }

    /** Length for input limits: an ASCII character counts 1, any other character 2. */
    public static int counterChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            int c = str.charAt(i);
            count += (c > 0 && c < 127) ? 1 : 2;
        }
        return count;
    }
}
