// Stand-in for the NetEase IM UIKit's MoonUtil, written from this app's calls: the emoticon pictures are not in this build.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;

/**
 * Turns emoticon tags in text into pictures. The pictures are not part of this build, so the text
 * stays as written (tags included).
 */
public class MoonUtil {

    public static SpannableString replaceEmoticons(Context context, String value, float scale, int align) {
        return new SpannableString(value == null ? "" : value);
    }

    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        // No pictures to put in; the edited text stays as typed.
    }
}
