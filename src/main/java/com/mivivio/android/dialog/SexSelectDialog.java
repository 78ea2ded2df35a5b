/*
 * Dialog listing GradeBean entries in a vertical list, with a tick beside the entry whose category
 * key matches selectedKey. Tapping a row makes that row the choice and redraws the list. Confirm
 * dismisses the dialog and then hands the chosen key and grade to the listener; cancel only
 * dismisses.
 */
package com.mivivio.android.dialog;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.othershe.nicedialog.a_2;
import com.othershe.nicedialog.c;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GradeBean;

import java.util.ArrayList;
import java.util.List;

public class SexSelectDialog extends a_2 {

	List<GradeBean> grades;
	private com.zhy.adapter.recyclerview.CommonAdapter<GradeBean> adapter;
	private OnGradeSelectedListener listener;
	String selectedKey;
	/**
	 * Set only by a row tap, so it is still null when the key came from the constructor and the
	 * user confirms without tapping.
	 */
	private GradeBean selectedGrade;

	/**
	 * Starts with an empty list and an empty key, so confirm refuses until a row is tapped.
	 */
	public SexSelectDialog() {
		this(null, "");
	}

	@SuppressLint("ValidFragment")
	public SexSelectDialog(List<GradeBean> grades, String selectedKey) {
		// A null list becomes an empty one, so the adapter always has a list to read.
		this.grades = grades == null ? new ArrayList<GradeBean>() : grades;
		// Must not be null: the row binder calls equals on it.
		this.selectedKey = selectedKey;
		a(true);
		b(false);
	}

	@Override
	public int a() {
		return R.layout.dialog_sex_select;
	}

	@Override
	public void a(c holder, a_2 dialog) {
		holder.a(R.id.tv_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		holder.a(R.id.tv_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty key blocks confirm with a message and keeps the dialog open.
				if (TextUtils.isEmpty(selectedKey)) {
					com.jess.arms.c.a_2.a(getContext(), "");
				} else {
					dismiss();
					if (listener != null) {
						listener.onGradeSelected(selectedKey, selectedGrade);
					}
				}
			}
		});

		RecyclerView recyclerView = (RecyclerView) holder.a(R.id.recyclerview_sex);

		adapter = new com.zhy.adapter.recyclerview.CommonAdapter<GradeBean>(getContext(), R.layout.dialog_sex_select_item, grades) {
			@Override
			protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GradeBean grade, int position) {
				ImageView ivTick = (ImageView) holder.getView(R.id.iv_tick);
				// Keys are compared as strings, so the grade's key goes through String.valueOf
				// here the same way it does when stored on tap.
				if (selectedKey.equals(String.valueOf(grade.getCategoryKey()))) {
					ivTick.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE keeps the tick's space, so a row keeps its layout
					// whether chosen or not.
					ivTick.setVisibility(View.INVISIBLE);
				}
				holder.setText(R.id.tv_name, grade.getCategoryName());
				holder.setOnClickListener(R.id.fl_content, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both the grade and its key are stored, so confirm can pass them
						// together; the redraw then moves the tick.
						selectedGrade = grade;
						selectedKey = String.valueOf(grade.getCategoryKey());
						adapter.notifyDataSetChanged();
					}
				});
			}
		};
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
	}

	public void setListener(OnGradeSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnGradeSelectedListener {
		void onGradeSelected(String key, GradeBean grade);
	}
}
