/*
 * Shows a list of appointment orders, one row per MakeBean, with teacher name and code, order
 * number, purchase time, booked date and time, type and status, plus actions to open the order
 * detail, rate it or start a chat. Rows come either from the JSON "data" argument in initData or
 * from loadEntryItem. Both refill the shared makes list and then call setupAdapter, which builds
 * the adapter on its first call and only refreshes it afterwards. The component built in
 * setupComponent injects the fragment, and showEntityResult reacts to request results by key.
 */
package com.mivivio.android.mvp.ui.fragment.make;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent2;
import com.mivivio.android.di.module.MakeModule;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MakeBean;
import com.mivivio.android.mvp.model.entity.MakeListEntryItem;
import com.mivivio.android.mvp.model.entity.MakeListInfo;
import com.mivivio.android.mvp.presenter.MakePresenter;
import com.mivivio.android.mvp.ui.activity.information.InforP2PMessageActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeAppraiseActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeDetailActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;

import java.util.ArrayList;
import java.util.List;

public class MakeListFragment extends MvpBaseFragment<MakePresenter> implements
		DetailResultView {
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerViewList;
	/**
	 * Inflated in createView and handed to the a_2 constructor in setupAdapter, so createView must
	 * run before the first setupAdapter call.
	 */
	View emptyView;
	private c<MakeBean> adapter;
	private a_2 wrapAdapter;
	private MakeListInfo listInfo;
	/**
	 * This is the only backing list for the rows: it is passed to the c constructor once and
	 * afterwards only cleared and refilled, never reassigned.
	 */
	List<MakeBean> makes = new ArrayList<>();
	/**
	 * Set to the row whose chat action was last clicked; only read inside that click handler.
	 */
	private MakeBean selectedMake;

	/**
	 * The first call builds c over makes, wraps it in a_2 with emptyView and attaches the wrapper
	 * with a vertical LinearLayoutManager. Later calls only call notifyDataSetChanged on the
	 * wrapper, since only the contents of makes have changed.
	 */
	private void setupAdapter() {
		if (adapter == null) {
			adapter = new c<MakeBean>(
					R.layout.fragment_make_list_item, makes) {
				@Override
				public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final MakeBean bean,
						int position) {
					holder.a(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE,
							null);

					// The purchase time is formatted once with DateTool. Each label below fills a
					// string resource with one bean field and renders it through Html.fromHtml;
					// for example, the order number gets a leading "#".
					String created = DateTool.formatDateTime(bean.getCreated());

					((TextView) holder.a(R.id.tv_teacher_name)).setText(Html
							.fromHtml(getResources().getString(
									R.string.str_make_teacher_name,
									bean.getTeacherName())));

					((TextView) holder.a(R.id.tv_teacher_no)).setText(Html
							.fromHtml(getResources().getString(
									R.string.str_make_teacher_no,
									bean.getTeacherCode())));

					((TextView) holder.a(R.id.tv_no)).setText(Html
							.fromHtml(getResources().getString(
									R.string.str_make_no,
									"#" + bean.getDocno())));

					((TextView) holder.a(R.id.tv_buy_time)).setText(Html
							.fromHtml(getResources().getString(
									R.string.str_make_buy_time, created)));

					((TextView) holder.a(R.id.tv_time)).setText(Html
							.fromHtml(getResources().getString(
									R.string.str_make_time,
									bean.getOrderDate() + " "
											+ bean.getOrderTime())));

					((TextView) holder.a(R.id.tv_style)).setText(Html
							.fromHtml(getResources().getString(
									R.string.str_make_style,
									bean.getOrderType())));

					// All three action ids get false before the switch, which then passes true
					// only for the ids each status lists. Status "2" passes true for tv_see and
					// tv_evaluate, "1" for tv_see and tv_teacher_chat when a chat account exists,
					// and the others only for tv_see.
					holder.a(R.id.tv_see, false);
					holder.a(R.id.tv_evaluate, false);
					holder.a(R.id.tv_teacher_chat, false);
					switch (bean.getStatus()) {
					case "-1":
						holder.a(R.id.tv_see, true);
						((TextView) holder.a(R.id.tv_status))
								.setText(Html.fromHtml(getResources().getString(
										R.string.str_make_status_cancel,
										"已取消")));
						break;
					case "-2":
						holder.a(R.id.tv_see, true);
						((TextView) holder.a(R.id.tv_status))
								.setText(Html.fromHtml(getResources().getString(
										R.string.str_make_status,
										"已过期")));
						break;
					case "1":
						// Only the teacher's chat account is checked here; any exception along the
						// getter chain is swallowed and leaves chatAccid null.
						String chatAccid=null;
						try {
							chatAccid=bean.getTeacherchatInfo().getInfo().getAccid();
						} catch (Exception e) {
							// no chat account: the chat button stays hidden
						}
						
						holder.a(R.id.tv_teacher_chat, !StringUtil.isEmpty(chatAccid));
						// The chat label depends on the logged-in role. A teacher gets the
						// contact-parent text; anyone else gets the contact-teacher text,
						// including when no user is set.
						if (UserSession.currentUser!=null&&UserSession.currentUser.isTeacher()) {
							((TextView) holder.a(R.id.tv_teacher_chat))
							.setText("联系家长");
						}else {
							((TextView) holder.a(R.id.tv_teacher_chat))
							.setText("联系老师");
						}
						
						holder.a(R.id.tv_see, true);
						((TextView) holder.a(R.id.tv_status))
								.setText(Html.fromHtml(getResources().getString(
										R.string.str_make_status, "预约中")));
						break;
					case "2":
						holder.a(R.id.tv_see, true);
						holder.a(R.id.tv_evaluate, true);
						((TextView) holder.a(R.id.tv_status))
								.setText(Html.fromHtml(getResources().getString(
										R.string.str_make_status, "已完成")));
						break;
					case "3":
						holder.a(R.id.tv_see, true);
						((TextView) holder.a(R.id.tv_status))
								.setText(Html.fromHtml(getResources().getString(
										R.string.str_make_status, "已评价")));
						break;
					}

					// Click handlers are set on every bind regardless of status, and each captures
					// this row's bean so it uses that order ID.
					holder.a(R.id.tv_see, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MakeDetailActivity.start(getActivity(),
									bean.getOrderID());
						}
					});
					holder.a(R.id.tv_evaluate, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MakeAppraiseActivity.start(getActivity(),
									bean.getOrderID());
						}
					});
					holder.a(R.id.tv_teacher_chat, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Records the clicked row, then picks the other party's account: the
							// user's when the current user is a teacher, the teacher's otherwise.
							selectedMake = bean;
							String accid="";
							try {
								if (UserSession.currentUser!=null&&UserSession.currentUser.isTeacher()) {
									accid = selectedMake.getUserchatInfo().getInfo().getAccid();
								}else {
									accid = selectedMake.getTeacherchatInfo().getInfo()
											.getAccid();
								}
							} catch (Exception e) {
								// no chat account: nothing is opened
							}
							// An exception in the getter chain leaves accid empty, so no chat
							// screen opens.
							if (!TextUtils.isEmpty(accid)) {
								InforP2PMessageActivity
										.start(getActivity(),
												accid,
												NimUIKitImpl.commonP2PSessionCustomization,
												null);
							}
						}
					});
				}
			};
			wrapAdapter = new a_2<>(mRecyclerViewList, adapter,
					emptyView, null);
			mRecyclerViewList.setNestedScrollingEnabled(false);
			mRecyclerViewList.setLayoutManager(new LinearLayoutManager(
					getContext()));
			mRecyclerViewList.setAdapter(wrapAdapter);
		} else {
			wrapAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View createView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Built before initData because setupAdapter needs it; it is inflated without a parent, so
		// its layout params are set explicitly to fill the parent.
		emptyView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_list_empty, null);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return inflater.inflate(R.layout.fragment_exam_report_list, null);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Malformed JSON is printed and leaves listInfo null, and a parsed object without a list
		// leaves makes unchanged. setupAdapter still runs either way.
		try {
			listInfo = new Gson().fromJson(
					getArguments().getString("data"), MakeListInfo.class);
		} catch (JsonSyntaxException e) {
			ThrowableExtension.printStackTrace(e);
		}

		if (listInfo != null && listInfo.getList() != null) {
			makes.clear();
			makes.addAll(listInfo.getList());
		}
		setupAdapter();

	}

	@Override
	public void setupComponent(@NonNull AppComponent appComponent) {
		// Builds the component with a MakeModule bound to this fragment and injects this
		// fragment's fields.
		ActivityComponent2.builder()
				.appComponent(appComponent)
				.makeModule(new MakeModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void showResult(BaseEntity result) {

	}

	/**
	 * Replaces the rows with the list inside info and refreshes. A null info, data or list leaves
	 * the rows and adapter untouched.
	 */
	public void loadEntryItem(MakeListEntryItem info) {
		if (info != null && info.getData() != null
				&& info.getData().getList() != null) {
			makes.clear();
			makes.addAll(info.getData().getList());
			setupAdapter();
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
		showToast(message);
	}

	/**
	 * A cancel-order result shows the entity's info as a toast and passes a new
	 * AppEvents.RefreshEvent to a_2.a().a. The chat-check key and any other key do nothing, and a
	 * null url throws NullPointerException in this string switch.
	 */
	@Override
	public void showEntityResult(String url, BaseEntity entity) {
		switch (url) {

		case "UserProtectedChildajaxCancelOrder":
			showToast(entity.getInfo().toString());
			com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent());
			break;
		case "UserAngelchatCheck":
			break;
		}
	}

	@Override
	public void hideLoading() {
		dismissLoading();
	}

	@Override
	public void showLoading() {
		showLoadingDialog();
	}
}
