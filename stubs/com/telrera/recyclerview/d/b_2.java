// Stand-in for the swipe RecyclerView library's load-more listener (obfuscated name
// com.telrera.recyclerview.d.b_2), written from this app's calls: a(View) gets the footer view.
package com.telrera.recyclerview.d;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * <pre>
 *      desc   : 加载更多的回调
 * </pre>
 */
public interface b_2 {

    /**
     * Called when the footer is tapped or the list is scrolled near its end.
     */
    void a(@NonNull View footerView);
}
