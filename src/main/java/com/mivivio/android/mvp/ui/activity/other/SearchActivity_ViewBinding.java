/*
 * Binds SearchActivity's views and clicks. The constructor looks up the required views, fills the
 * activity's fields and routes both the search and clean buttons to clickBindView. unbind undoes
 * all of this.
 */
package com.mivivio.android.mvp.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View viewSearch;
    private View viewClean;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field or method when the layout
        // lacks that id.
        target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'mRecyclerViewHot'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickBindView'");
        viewSearch = view;
        // Debouncing drops extra clicks that arrive while an earlier click is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean, "method 'clickBindView'");
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBindView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Calling unbind a second time throws. Clearing target first is what marks this binding as
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewHot = null;
        target.mRecyclerView = null;
        target.mEtSearch = null;

        // Removing the listeners stops the views from calling back into the activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
    }
}
