package com.mivivio.android.utils.rxtool;

/**
 * StringTool
 */
public class StringTool {

    /** True for null and "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
