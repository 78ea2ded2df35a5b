/*
 * Shows a guide page made of an HTML description in a WebView and a list of teachers with avatar,
 * specialty, booking count and hours. Each row has a button that opens time selection for that
 * teacher. Everything comes from the JSON "content" argument parsed in initData, and no injection
 * takes place because setupComponent is empty.
 */
package com.mivivio.android.mvp.ui.fragment.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GuardPlanGuideInfo;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GuardPlanGuideTextFragment extends MvpBaseFragment {
	@BindView(R.id.recyclerview_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.webview)
	WebView mWebView;
	/**
	 * Null when the argument fails to parse, in which case initData sets up neither the WebView
	 * nor the list.
	 */
	GuardPlanGuideInfo guideInfo;
	String descr;
	List<GuardPlanGuideInfo.TeacherlistBean> teachers;
	c teacherAdapter;

	@Override
	public View createView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guardplantext_guid, null);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		try {
			guideInfo = new Gson().fromJson(getArguments()
					.getString("content"), GuardPlanGuideInfo.class);
		} catch (JsonSyntaxException e) {
			ThrowableExtension.printStackTrace(e);
		}
		if (guideInfo != null) {
			teachers=guideInfo.getTeacherlist();
			// A missing teacher list becomes an empty list so the adapter never receives null.
			if (teachers==null) {
				teachers=new ArrayList<>();
			}
			descr=guideInfo.getDescr();
			// The WebView is initialised and loaded only when the description is non-empty.
			if (!TextUtils.isEmpty(descr)) {
				WebViewUtils.initWebView(getActivity(), mWebView, null, null);
				WebViewUtils.loadContent(mWebView,
						descr);
			}
			// A new adapter is built on every initData call and bound to this run's teachers list.
			teacherAdapter=new c<GuardPlanGuideInfo.TeacherlistBean>(R.layout.fragment_guardplan_teacher_item,teachers) {

				@Override
				public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final GuardPlanGuideInfo.TeacherlistBean t,
						int position) {
					// Count and hours are turned into strings by concatenation and then shown with
					// a unit suffix.
					String mNumber=""+t.getOrderNum();
					String mTime=""+t.getOrderTime();
					holder.a(R.id.tv_name, t.getName());
					holder.a(R.id.tv_desc, t.getJobforte());
					holder.a(R.id.tv_number, TextUtils.isEmpty(mNumber)?"--":mNumber+"次");
					holder.a(R.id.tv_time, TextUtils.isEmpty(mTime)?"--":mTime+"小时");
					// The avatar is loaded circle-cropped, with the default head drawable shown
					// while loading and on failure.
					GlideArms
					.with(getContext())
					.load(t.getFaceImg())
					.transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
					.placeholder(R.drawable.icon_user_head_default)
					.error(R.drawable.icon_user_head_default)
					.into((ImageView) holder.a(R.id.iv_head_img));
					
					// The book button opens time selection for this row's teacher ID.
					holder.a(R.id.tv_book,new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							MakeSelectTimeActivity.start(getActivity(), t.getTeacherID());
						}
					});
				}
			};
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.setNestedScrollingEnabled(false);
			LinearLayoutManager m = new LinearLayoutManager(getContext());
			m.setOrientation(LinearLayoutManager.VERTICAL);
			mRecyclerView.setLayoutManager(m);
			mRecyclerView.setAdapter(teacherAdapter);
			
		}

	}

	/**
	 * Nothing is injected for this fragment.
	 */
	@Override
	public void setupComponent(@NonNull AppComponent appComponent) {
	}

}
