/*
 * Lists the courses of one course group, read from the JSON under "params_ket_list". Each
 * showCourses call refills the list and attaches a new adapter chain with an empty view. The empty
 * view's callback opens the parent payment screen, and tapping a course opens its player with the
 * course ID and mum.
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
import com.google.gson.JsonSyntaxException;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.AssetsCourseGroupInfo;
import com.mivivio.android.mvp.model.entity.CourseYoBean;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCoursePlayActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 家长资产-亲子课程-单个课程列表
 * </pre>
 */
public class ParentGroupListFragment extends MvpBaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;


    private a_2 wrapperAdapter;
    private View emptyView;
    /**
     * The list handed to each new adapter; showCourses clears and refills it.
     */
    private List<CourseYoBean> courses = new ArrayList<>();
    private AssetsCourseGroupInfo.MenulistBean menuBean;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so MATCH_PARENT params are set explicitly for the empty view
        // to fill the list.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_assets, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return inflater.inflate(R.layout.fragment_parent_course_group_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // A JsonSyntaxException is logged and leaves menuBean null, in which case initData
            // shows nothing.
            menuBean = new Gson().fromJson(getArguments().getString("params_ket_list"), AssetsCourseGroupInfo.MenulistBean.class);
        } catch (JsonSyntaxException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if (menuBean != null) {
            showCourses(menuBean);
        }
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    /**
     * Missing data, list or menu leaves courses empty instead of failing. Unlike the other list
     * fragments, every call builds a new adapter and wrapper and sets them on the RecyclerView.
     */
    public void showCourses(AssetsCourseGroupInfo.MenulistBean menuBean) {
        courses.clear();
        if (menuBean != null && menuBean.getData() != null && menuBean.getData().getList() != null) {
            courses.addAll(menuBean.getData().getList());
        }
        c adapter = new c<CourseYoBean>(R.layout.layout_course_single_item_study, courses) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull CourseYoBean item, int position) {
                GlideArms.with(getActivity()).load(item.getImgUrl()).into((ImageView) holder.a(R.id.iv_img));
                holder.a(R.id.tv_title, item.getTc_name());
                // Each label fills a format string resource with the course's matching field.
                holder.a(R.id.tv_wei, getResources().getString(R.string.str_spc_wei, item.getSv_name()));
                holder.a(R.id.tv_suport, getResources().getString(R.string.str_spc_suport, item.getArticle_title()));
                holder.a(R.id.tv_book, getResources().getString(R.string.str_spc_book, item.getBook_title()));
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParentYoCoursePlayActivity.start(getActivity(), item.getID(), item.getMum());
                    }
                });
            }
        };
        // The empty view's callback opens the parent payment screen with two empty strings.
        wrapperAdapter = new a_2<>(recyclerview, adapter, emptyView, new com.telrera.recyclerview.d.a_2() {
            @Override
            public void a(@NonNull View view) {
                PayParentActivity.start(getActivity(), "", "");
            }
        });
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(wrapperAdapter);
    }
}
