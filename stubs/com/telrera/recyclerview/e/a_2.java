// Stand-in for the swipe RecyclerView library's size helper (obfuscated name com.telrera.recyclerview.e.a_2),
// written from this app's call a(Context, float) in LoadMoreFooterView: dp to pixels.
package com.telrera.recyclerview.e;

import android.content.Context;
import android.util.TypedValue;

/**
 * <pre>
 *      desc   : 尺寸转换工具
 * </pre>
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * dp to pixels for this context's screen density, e.g. 40dp is 120px at density 3.
     */
    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
