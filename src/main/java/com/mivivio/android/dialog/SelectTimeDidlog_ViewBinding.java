/*
 * Connects SelectTimeDidlog to its inflated layout. The constructor looks up the two grids and the
 * two price views and assigns them to the dialog's fields. It also wires the close, cancel and
 * confirm views to clickBindView through debouncing listeners. A missing view makes the lookup
 * throw instead of leaving a field null. unbind undoes all of this once; a second call throws
 * IllegalStateException.
 */
package com.mivivio.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class SelectTimeDidlog_ViewBinding implements Unbinder {
	private SelectTimeDidlog target;
	/**
	 * These three views are kept only so unbind can detach their click listeners.
	 */
	private View closeView;
	private View cancelView;
	private View confirmView;

	@UiThread
	public SelectTimeDidlog_ViewBinding(SelectTimeDidlog target, View source) {
		this.target = target;

		View view;
		target.recyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerview_date, "field 'recyclerViewDate'", RecyclerView.class);
		target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'recyclerViewTime'", RecyclerView.class);
		target.mTvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'mTvPriceOld'", TextView.class);
		target.mTvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'mTvPriceNew'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickBindView'");
		closeView = view;
		// DebouncingOnClickListener drops clicks that arrive before its reset is posted to the
		// main thread, so a quick double tap reaches clickBindView only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBindView(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickBindView'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBindView(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickBindView'");
		confirmView = view;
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
		SelectTimeDidlog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes the null check above reject any later call.
		this.target = null;

		target.recyclerViewDate = null;
		target.recyclerViewTime = null;
		target.mTvPriceOld = null;
		target.mTvPriceNew = null;

		// Removing the listeners drops their references to the dialog held through the captured
		// target.
		closeView.setOnClickListener(null);
		closeView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
