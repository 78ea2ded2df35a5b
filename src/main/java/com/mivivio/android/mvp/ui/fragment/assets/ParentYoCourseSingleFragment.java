/*
 * Shows the parent course list. initData asks the injected AssetsPresenter to loadJzwySingle, and
 * the reply comes back through showEntity, which turns data.getInfo() into an
 * AssetsCourseSingleInfo and passes it to showCourses. showCourses refills courseList and builds a
 * new c and a_2 on every call, so both the first load and each bus-triggered reload replace the
 * RecyclerView's adapter instead of updating it. emptyView is inflated in createView and handed to
 * the a_2, so createView must have run before the first showCourses. setupComponent injects this
 * fragment through DaggerAssetsComponent, passing it to AssetsModule.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.AssetsCourseSingleInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseYoBean;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCoursePlayActivity;
import com.mivivio.android.mvp.ui.activity.course.CourseIndexActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.AppEvents.RefreshEvent2;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长课堂
 */
public class ParentYoCourseSingleFragment extends MvpBaseFragment<AssetsPresenter> implements AnswerResultView {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    /**
     * Inflated once in createView and reused by every showCourses call; it is never attached by
     * this class itself.
     */
    private View emptyView;

    /**
     * Replaced on every showCourses call; it is the object set as the RecyclerView's adapter.
     */
    private a_2 mRecyclerPageHelper;
    /**
     * One list instance for the fragment's life: it is cleared and refilled in place, and the same
     * instance is handed to each new c.
     */
    private List<CourseYoBean> courseList = new ArrayList<>();


    /**
     * A null info, or an info whose list is null, leaves courseList empty, so the a_2 gets an
     * empty list together with emptyView.
     */
    private void showCourses(AssetsCourseSingleInfo info) {
        courseList.clear();
        if (null != info) {
            if (null != info.getList()) {
                courseList.addAll(info.getList());
            }
        }

        // Each bind loads the cover image from getImgUrl, sets the title, fills three labels from
        // format strings, and makes the whole row open the play screen for that bean.
        c<CourseYoBean> courseAdapter =
                new c<CourseYoBean>(R.layout.layout_course_single_item_study, courseList) {
                    @Override
                    public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final CourseYoBean bean, int position) {
                        ImageView cover = (ImageView) holder.a(R.id.iv_img);
                        GlideArms
                                .with(getActivity())
                                .load(bean.getImgUrl())
                                .into(cover);

                        holder.a(R.id.tv_title,bean.getTc_name());
                        // Each of these string resources is formatted with one argument taken from
                        // the bean.
                        holder.a(R.id.tv_wei,getResources().getString(R.string.str_spc_wei,bean.getSv_name()));
                        holder.a(R.id.tv_suport,getResources().getString(R.string.str_spc_suport,bean.getArticle_title()));
                        holder.a(R.id.tv_book,getResources().getString(R.string.str_spc_book,bean.getBook_title()));

                        // The bean is final and captured here, so a row's click always opens the
                        // item that was bound to it.
                        holder.a().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ParentYoCoursePlayActivity.start(getActivity(),bean.getID(),bean.getMum());
                            }
                        });
                    }
                };
        // The callback receives the empty view and opens CourseIndexActivity with 2 and this
        // class's simple name.
        mRecyclerPageHelper = new a_2<>(recyclerview, courseAdapter, emptyView, new com.telrera.recyclerview.d.a_2() {
            @Override
            public void a(@NonNull View emptyView) {
                CourseIndexActivity.start(getActivity(),2,ParentYoCourseSingleFragment.class.getSimpleName());
            }
        });
        // With nested scrolling off, this RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mRecyclerPageHelper);
    }

    /**
     * The Bundle is empty, and nothing in this class reads the arguments.
     */
    public static ParentYoCourseSingleFragment newInstance() {
        ParentYoCourseSingleFragment fragment = new ParentYoCourseSingleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so it gets MATCH_PARENT params set by hand before it is
        // handed to the a_2.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_assets,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return inflater.inflate(R.layout.fragment_parent_yo_course_single, container, false);
    }

    /**
     * Status and result callbacks do nothing; the list changes only through showEntity.
     */
    @Override
    public void showStatus(int type) {
    }

    @Override
    public void showResult(int flag, BaseEntity data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter.loadJzwySingle();
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAssetsComponent.builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String flag,BaseEntity data) {
        // Serialising getInfo() to JSON and parsing it again lets the value be read as
        // AssetsCourseSingleInfo whatever object type it arrives as; flag is ignored.
        String json = new Gson().toJson(data.getInfo());
        AssetsCourseSingleInfo bean = new Gson().fromJson(json,AssetsCourseSingleInfo.class);
        showCourses(bean);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * 消息总线
     */
    @com.squareup.otto.Subscribe
    public void refreshByBus(RefreshEvent2 event) {
        // Otto calls this for each posted RefreshEvent2 once the fragment is registered on the
        // bus; only type 4 reloads, through the same presenter call as initData.
        if (4 == event.getType()) {
            presenter.loadJzwySingle();
        }
    }
}
