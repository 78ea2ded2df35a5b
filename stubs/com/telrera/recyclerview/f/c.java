// Stand-in for the swipe RecyclerView library's load-more wrapper (obfuscated name
// com.telrera.recyclerview.f.c), written from this app's calls: new c<>(recyclerView, adapter, footerView,
// listener) adds footerView as the last row and calls the listener's a(View) when the footer is tapped or
// when scrolling brings the list within a(n) rows of its end (the callers check the footer's state to
// skip requests while one is running or after the last page).
package com.telrera.recyclerview.f;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *      desc   : 加载更多的Adapter包装
 * </pre>
 */
public class c<VH extends RecyclerView.ViewHolder> extends WrapperAdapter<VH> {

    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final View                             footerView;
    private final com.telrera.recyclerview.d.b_2 listener;
    private int                                    preloadCount;

    public c(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.Adapter<VH> adapter, @NonNull View footerView,
             @NonNull com.telrera.recyclerview.d.b_2 listener) {
        super(recyclerView, adapter);
        this.footerView = footerView;
        this.listener = listener;
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.this.listener.a(v);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a scroll towards the end counts, e.g. with 20 rows and a(2) the load starts
                // once row 17 (the 18th) is on screen.
                if (dx <= 0 && dy <= 0) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null || layoutManager.getChildCount() == 0 || rv.getAdapter() == null) {
                    return;
                }
                View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                int lastPosition = rv.getChildAdapterPosition(lastChild);
                if (lastPosition != RecyclerView.NO_POSITION
                        && lastPosition >= rv.getAdapter().getItemCount() - 1 - preloadCount) {
                    c.this.listener.a(c.this.footerView);
                }
            }
        });
    }

    /**
     * How many rows before the end scrolling starts the next load (0: when the footer shows).
     */
    public void a(int count) {
        this.preloadCount = count;
    }

    @Override
    protected View ownView(int viewType) {
        return viewType == TYPE_LOAD_MORE ? footerView : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == inner.getItemCount()) {
            return TYPE_LOAD_MORE;
        }
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }
}
