// Stand-in for the swipe RecyclerView library's empty-view wrapper (obfuscated name
// com.telrera.recyclerview.f.a_2), written from this app's calls: new a_2<>(recyclerView, adapter,
// emptyView, listener or null) shows emptyView as the only row while the wrapped adapter has no rows;
// a tap on it goes to the listener's a(View).
package com.telrera.recyclerview.f;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *      desc   : 带空布局的Adapter包装
 * </pre>
 */
public class a_2<VH extends RecyclerView.ViewHolder> extends WrapperAdapter<VH> {

    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final View emptyView;

    public a_2(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.Adapter<VH> adapter, View emptyView,
               @Nullable final com.telrera.recyclerview.d.a_2 listener) {
        super(recyclerView, adapter);
        this.emptyView = emptyView;
        if (emptyView != null && listener != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.a(v);
                }
            });
        }
    }

    private boolean isEmpty() {
        return emptyView != null && inner.getItemCount() == 0;
    }

    @Override
    protected View ownView(int viewType) {
        return viewType == TYPE_EMPTY ? emptyView : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        return inner.getItemCount();
    }
}
