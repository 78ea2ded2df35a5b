/*
 * Connects the views of a PayParentSingleActivity layout to its six bound fields and routes the
 * tv_buy click to onClickBindView. unbind reverses this, once.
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
 * Keeps the target only from construction to unbind, which lets unbind detect a second call.
 */
public class PayParentSingleActivity_ViewBinding implements Unbinder {
    private PayParentSingleActivity target;

    private View viewTvBuy;

    @UiThread
    public PayParentSingleActivity_ViewBinding(final PayParentSingleActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup throws if the id is absent or the view is of another type, with the quoted
        // field name in the message. The activity's layout must contain all six views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTcName = Utils.findRequiredViewAsType(source, R.id.tv_tc_name, "field 'mTvTcName'", TextView.class);
        target.mTvSvName = Utils.findRequiredViewAsType(source, R.id.tv_sv_name, "field 'mTvSvName'", TextView.class);
        target.mTvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'mTvArticleTitle'", TextView.class);
        target.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mTvBookTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBindView'");
        viewTvBuy = view;
        // The debouncing listener drops quick repeat taps so they do not reach onClickBindView.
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
        PayParentSingleActivity target = this.target;
        // target is cleared before the fields, so any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.mRecyclerView = null;
        target.mTvTcName = null;
        target.mTvSvName = null;
        target.mTvArticleTitle = null;
        target.mTvBookTitle = null;
        target.mTvPrice = null;

        // Removing the click listener stops the button from calling into the unbound activity.
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
