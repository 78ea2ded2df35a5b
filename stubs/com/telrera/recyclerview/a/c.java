// Stand-in for the swipe RecyclerView library's single-layout adapter (obfuscated name
// com.telrera.recyclerview.a.c), written from this app's calls: new c<T>(layoutId, list) with the
// bind method a(holder, item, position) overridden; every row inflates the same layout.
package com.telrera.recyclerview.a;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <pre>
 *      desc   : 单一布局的RecyclerView适配器
 * </pre>
 */
public abstract class c<T> extends RecyclerView.Adapter<com.telrera.recyclerview.b.c> {

    private final int  layoutId;
    /**
     * The caller's own list, not a copy: refilling it and notifying is how callers change the rows.
     */
    private final List<T> data;

    public c(@LayoutRes int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * Binds one row (convert).
     */
    public abstract void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull T item, int position);

    @NonNull
    @Override
    public com.telrera.recyclerview.b.c onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new com.telrera.recyclerview.b.c(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull com.telrera.recyclerview.b.c holder, int position) {
        a(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
