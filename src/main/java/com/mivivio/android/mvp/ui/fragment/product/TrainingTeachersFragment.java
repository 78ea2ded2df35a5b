/*
 * Shows a list of trainers with avatar, name and background text, parsed from the JSON array in
 * the "content" argument. initData refills the teachers list in place; on its first call it also
 * builds the adapter and its a_2 wrapper with the empty view, and later calls only notify the
 * wrapper. createView must run first because it creates the empty view.
 */
package com.mivivio.android.mvp.ui.fragment.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GuardPlanTrainingDetailInfo;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainingTeachersFragment extends MvpBaseFragment {
	@BindView(R.id.recyclerview_list)
	RecyclerView mRecyclerView;
	c adapter;
	View emptyView;
	private a_2 wrapAdapter;
	/**
	 * Passed to the c constructor once and then only cleared and refilled, never reassigned.
	 */
	List<GuardPlanTrainingDetailInfo.TeacherlistBean> teachers = new ArrayList<>();

	@Override
	public View createView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_trainint_teachers, null);
		emptyView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_list_empty, null);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		String content = getArguments().getString("content");
		// A TypeToken keeps the generic element type, which a plain List.class would lose to
		// erasure, so Gson can build TeacherlistBean objects.
		Type listType = new TypeToken<List<GuardPlanTrainingDetailInfo.TeacherlistBean>>() {
		}.getType();
		List<GuardPlanTrainingDetailInfo.TeacherlistBean> list = null;
		try {
			list = new Gson().fromJson(content, listType);
		} catch (Exception e) {
			// malformed content: the list stays as it is
		}

		// Any parse exception is swallowed and leaves list null, which keeps the previous
		// teachers. Otherwise the parsed list replaces the rows, and an empty array gives no rows.
		if (list != null) {
			teachers.clear();
			teachers.addAll(list);
		}
		if (adapter == null) {
			adapter = new c<GuardPlanTrainingDetailInfo.TeacherlistBean>(
					R.layout.fragment_trainint_teachers_item, teachers) {
				@Override
				public void a(@NonNull com.telrera.recyclerview.b.c holder,
						@NonNull final GuardPlanTrainingDetailInfo.TeacherlistBean t,
						int position) {

					holder.a(R.id.tv_name, t.getName());
					// The background text is parsed as HTML and turned back into a plain string,
					// so tags are dropped from the shown text.
					holder.a(R.id.tv_desc, String.valueOf(Html.fromHtml(t.getJobback())));
					GlideArms
					.with(getContext())
					.load(t.getFaceImg())
					.transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
					.placeholder(R.drawable.icon_user_head_default)
					.error(R.drawable.icon_user_head_default)
					.into((ImageView) holder.a(R.id.iv_head_img));
				}
			};
			// The fourth argument is an empty override of a(View).
			wrapAdapter = new a_2<>(mRecyclerView, adapter,
					emptyView, new com.telrera.recyclerview.d.a_2() {
						@Override
						public void a(@NonNull View view) {
						}
					});
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.setNestedScrollingEnabled(false);
			LinearLayoutManager m = new LinearLayoutManager(getContext());
			m.setOrientation(LinearLayoutManager.VERTICAL);
			mRecyclerView.setLayoutManager(m);
			mRecyclerView.setAdapter(wrapAdapter);
		} else {
			wrapAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void setupComponent(@NonNull AppComponent appComponent) {
		
	}

}
