// Stand-in for the swipe RecyclerView library's footer wrapper (obfuscated name
// com.telrera.recyclerview.f.b_2), written from this app's calls: new b_2<>(recyclerView, adapter), then
// a(View) adds a view as a row after all of the wrapped adapter's rows.
package com.telrera.recyclerview.f;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : 带尾布局的Adapter包装
 * </pre>
 */
public class b_2<VH extends RecyclerView.ViewHolder> extends WrapperAdapter<VH> {

    /**
     * Footer n has view type TYPE_FOOTER + n.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1000;

    private final List<View> footers = new ArrayList<>();

    public b_2(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.Adapter<VH> adapter) {
        super(recyclerView, adapter);
    }

    /**
     * Adds a footer below the rows and any footers added before it.
     */
    public void a(@NonNull View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    @Override
    protected View ownView(int viewType) {
        int index = viewType - TYPE_FOOTER;
        if (viewType >= TYPE_FOOTER && index < footers.size()) {
            return footers.get(index);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = inner.getItemCount();
        if (position >= innerCount) {
            return TYPE_FOOTER + position - innerCount;
        }
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }
}
