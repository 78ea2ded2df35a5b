// Stand-in for the swipe RecyclerView library's empty-view click listener (obfuscated name
// com.telrera.recyclerview.d.a_2), written from this app's calls: a(View) gets the tapped empty view.
package com.telrera.recyclerview.d;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * <pre>
 *      desc   : 空布局的点击回调
 * </pre>
 */
public interface a_2 {

    void a(@NonNull View emptyView);
}
