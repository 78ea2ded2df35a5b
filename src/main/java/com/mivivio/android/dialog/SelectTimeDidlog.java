/*
 * Dialog for picking one date and then one time slot, where each date carries its own list of
 * times, while showing an old and a new price. newInstance packs the dates as JSON, plus both
 * prices, into the fragment arguments. onCreate unpacks them and preloads the first date's times,
 * and the view callback binds the views and builds two two-column grids. Choosing a date replaces
 * the time list and clears the chosen time. Confirm passes the chosen date and time to the
 * listener only when both are set.
 */
package com.mivivio.android.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.othershe.nicedialog.a_2;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GuardPlanGuideInfo;
import com.mivivio.android.utils.rxtool.DateTool;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectTimeDidlog extends a_2 {

	@BindView(R.id.recyclerview_date)
	protected RecyclerView recyclerViewDate;
	@BindView(R.id.recyclerview_time)
	protected RecyclerView recyclerViewTime;
	@BindView(R.id.tv_price_old)
	protected TextView mTvPriceOld;
	@BindView(R.id.tv_price_new)
	protected TextView mTvPriceNew;
	/**
	 * These list objects are the ones passed to the adapters, so they are filled in place with
	 * clear and addAll rather than reassigned.
	 */
	List<GuardPlanGuideInfo.DateBean> dates = new ArrayList<>();
	List<String> times = new ArrayList<>();
	com.telrera.recyclerview.a.c dateAdapter;
	com.telrera.recyclerview.a.c timeAdapter;
	String oldPrice, newPrice;
	/**
	 * Hold the useDate string of the tapped date and the tapped time string. Both stay empty until
	 * the user taps a row, and the confirm handler checks for that.
	 */
	String selectedDate = "", selectedTime = "";
	/**
	 * Not part of the arguments bundle; confirm checks it for null before calling it.
	 */
	private OnTimeSelectedListener listener;

	public SelectTimeDidlog() {
	}

	/**
	 * Serializes the date list with Gson under "data" and stores both price strings under their
	 * own keys. onCreate reads the same three keys back, so the names must match.
	 */
	public static SelectTimeDidlog newInstance(List<GuardPlanGuideInfo.DateBean> dates, String oldPrice, String newPrice, OnTimeSelectedListener listener) {
		Bundle args = new Bundle();
		String value = new Gson().toJson(dates);
		args.putString("data", value);
		args.putString("gm_price", oldPrice);
		args.putString("gm_zprice", newPrice);
		SelectTimeDidlog fragment = new SelectTimeDidlog();
		fragment.setListener(listener);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the date grid once; later calls only ask the existing adapter to redraw. Each row
	 * shows the date as yyyy-MM-dd followed by the short weekday in parentheses. For example, a
	 * useDate of 1700000000 becomes 1700000000000 ms before it is formatted.
	 */
	private void setupDateList() {
		if (dateAdapter == null) {
			dateAdapter = new com.telrera.recyclerview.a.c<GuardPlanGuideInfo.DateBean>(R.layout.dialog_select_time_item, dates) {
				@Override
				public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull GuardPlanGuideInfo.DateBean dateBean, int position) {
					String useDate = dateBean.getUseDate();
					// the date is given in seconds
					long due = Long.parseLong(useDate) * 1000L;
					String date = "";
					String week = "";
					// If parsing or formatting throws, date and week stay empty and the row shows
					// only the parentheses.
					try {
						date = DateTool.formatMillis(due, new SimpleDateFormat("yyyy-MM-dd"));
						week = DateTool.formatMillis(due, new SimpleDateFormat("EEE"));
					} catch (Exception e) {
					}

					holder.a(R.id.tv_time, date + "(" + week + ")");

					// Compares against the raw useDate string, the same value stored on tap, so
					// the tick follows the chosen date across redraws.
					if (selectedDate.equals(dateBean.getUseDate())) {
						holder.a(R.id.iv_select, R.drawable.icon_select);
					} else {
						holder.a(R.id.iv_select, R.drawable.icon_select_un);
					}

					holder.a().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Picking a date swaps in that date's times and forgets the old time
							// choice, then both grids redraw so the tick moves and the new slots
							// appear. timeAdapter is built right after this grid in the view
							// callback, so it already exists by the time a row can be tapped.
							selectedDate = dateBean.getUseDate();
							times.clear();
							selectedTime = "";
							times.addAll(dateBean.getUseTime());
							dateAdapter.notifyDataSetChanged();
							timeAdapter.notifyDataSetChanged();
						}
					});
				}
			};
			recyclerViewDate.setHasFixedSize(true);
			// Turns off nested scrolling for this grid, so it does not take part in a scrolling
			// parent's nested scroll.
			recyclerViewDate.setNestedScrollingEnabled(false);
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
			recyclerViewDate.setLayoutManager(layoutManager);
			recyclerViewDate.setAdapter(dateAdapter);
		} else {
			dateAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uses the same build-once pattern as the date grid, over the shared times list. A time is
	 * matched by string equality, so two equal strings in one list would both show as chosen.
	 */
	private void setupTimeList() {
		if (timeAdapter == null) {
			timeAdapter = new com.telrera.recyclerview.a.c<String>(R.layout.dialog_select_time_item, times) {
				@Override
				public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull String time, int position) {
					holder.a(R.id.tv_time, time);

					if (selectedTime.equals(time)) {
						holder.a(R.id.iv_select, R.drawable.icon_select);
					} else {
						holder.a(R.id.iv_select, R.drawable.icon_select_un);
					}

					holder.a().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only the time grid redraws; the date choice is untouched.
							selectedTime = time;
							timeAdapter.notifyDataSetChanged();
						}
					});
				}
			};
			recyclerViewTime.setHasFixedSize(true);
			recyclerViewTime.setNestedScrollingEnabled(false);
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
			recyclerViewTime.setLayoutManager(layoutManager);
			recyclerViewTime.setAdapter(timeAdapter);
		} else {
			timeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public int a() {
		return R.layout.dialog_select_time;
	}

	/**
	 * Binds the annotated views to the inflated content first, since the price fields and both
	 * grids are used right after. Both prices pass through a string resource that takes the price
	 * as its argument, and the result is parsed as HTML.
	 */
	@Override
	public void a(com.othershe.nicedialog.c holder, a_2 dialog) {
		ButterKnife.bind(this, holder.a());
		mTvPriceOld.setText(Html.fromHtml(getResources().getString(R.string.str_dialog_price_old, oldPrice)));
		// setFlags replaces the paint's flags, so anti-aliasing is set again alongside
		// strike-through.
		mTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mTvPriceNew.setText(Html.fromHtml(getResources().getString(R.string.str_dialog_price_new, newPrice)));
		setupDateList();
		setupTimeList();
	}

	public void setListener(OnTimeSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Close and cancel only dismiss. Confirm needs a date first, then a time; if either is
	 * missing, it shows a message and keeps the dialog open. On success, the dialog is dismissed
	 * before the listener is called.
	 */
	@OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_confirm})
	protected void clickBindView(View view) {
		switch (view.getId()) {
			case R.id.iv_close://关闭
			case R.id.tv_cancel://取消
				dismiss();
				break;
			case R.id.tv_confirm://确认
				if (TextUtils.isEmpty(selectedDate)) {
					com.jess.arms.c.a_2.a(getContext(), "");
					return;
				}
				if (TextUtils.isEmpty(selectedTime)) {
					com.jess.arms.c.a_2.a(getContext(), "");
					return;
				}
				dismiss();
				if (listener != null) {
					listener.onTimeSelected(selectedDate, selectedTime);
				}
				break;
		}
	}

	/**
	 * Fills the lists and prices from the arguments written by newInstance. A JSON parse failure
	 * is swallowed and leaves dates null. In that case, as with an empty list, both lists keep
	 * their current contents.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String value = getArguments().getString("data");
		oldPrice = getArguments().getString("gm_price");
		newPrice = getArguments().getString("gm_zprice");
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds DateBean
		// objects rather than untyped maps.
		Type adeptType = new TypeToken<List<GuardPlanGuideInfo.DateBean>>() {
		}.getType();
		List<GuardPlanGuideInfo.DateBean> dates = null;
		try {
			dates = new Gson().fromJson(value, adeptType);
		} catch (Exception e) {
		}
		if (dates != null && dates.size() > 0) {
			this.dates.clear();
			this.dates.addAll(dates);
			this.times.clear();
			// Shows the first date's slots at start, while selectedDate stays empty until a date
			// row is tapped.
			this.times.addAll(dates.get(0).getUseTime());
		}
	}

	/**
	 * Receives the chosen useDate string and time string, called after the dialog has been
	 * dismissed.
	 */
	public interface OnTimeSelectedListener {
		void onTimeSelected(String date, String time);
	}

}
