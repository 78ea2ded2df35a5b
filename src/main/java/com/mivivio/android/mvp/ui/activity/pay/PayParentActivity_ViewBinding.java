/*
 * Connects the views of a PayParentActivity layout to its bound fields and routes the tv_buy click
 * to onClickBindView. unbind undoes both, once.
 */
package com.mivivio.android.mvp.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

/**
 * Holds the target only between construction and unbind, so a second unbind can be detected.
 */
public class PayParentActivity_ViewBinding implements Unbinder {
    private PayParentActivity target;

    private View viewTvBuy;

    @UiThread
    public PayParentActivity_ViewBinding(final PayParentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or belongs to another view type, and the quoted
        // field name appears in the message.
        target.mRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerview_group, "field 'mRecyclerViewGroup'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBindView'");
        viewTvBuy = view;
        // DebouncingOnClickListener drops quick repeat taps before they reach onClickBindView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBindView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayParentActivity target = this.target;
        // target is cleared first, so any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewGroup = null;
        target.mRecyclerView = null;
        target.mTvPrice = null;

        // Detaching the listener stops the button from calling back into the unbound activity.
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
