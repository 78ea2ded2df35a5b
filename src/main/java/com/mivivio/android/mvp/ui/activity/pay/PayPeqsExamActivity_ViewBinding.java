/*
 * Butter Knife binding for PayPeqsExamActivity. The constructor looks up the four annotated views
 * in the source view, assigns them to the activity's fields, and routes clicks on the buy button
 * to onClickBindView. unbind clears those fields and detaches the listener, so the stored buyView
 * exists only for that cleanup.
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

public class PayPeqsExamActivity_ViewBinding implements Unbinder {
    private PayPeqsExamActivity target;

    private View buyView;

    @UiThread
    public PayPeqsExamActivity_ViewBinding(final PayPeqsExamActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvTitel = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitel'", TextView.class);
        target.mTvPricec = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPricec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBindView'");
        buyView = view;
        // Clicks that arrive in quick succession are suppressed, so rapid taps on buy do not reach
        // onClickBindView repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBindView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPeqsExamActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvDesc = null;
        target.mTvTitel = null;
        target.mTvPricec = null;

        buyView.setOnClickListener(null);
        buyView = null;
    }
}
