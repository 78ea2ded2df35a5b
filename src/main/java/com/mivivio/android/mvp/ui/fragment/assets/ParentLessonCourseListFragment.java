/*
 * Shows a parent's lessons as a vertical RecyclerView, with a separate empty view that carries a
 * message. newInstance stores the lessons as JSON and the message in the arguments. createView
 * builds the empty view, and initData reads the arguments back and calls setupRecyclerView, which
 * wires the rows and the empty view into the list. Tapping a row opens UserStudyPlayActivity for
 * that lesson's play ID.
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
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ParentLessonDataBean;
import com.mivivio.android.mvp.ui.activity.assets.UserStudyPlayActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParentLessonCourseListFragment extends MvpBaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;

    private a_2 adapter;
    private View emptyView;
    private TextView emptyText;
    private String msg;
    List<ParentLessonDataBean.LessonlistBean> lessonList;

    /**
     * The list crosses the Bundle as a Gson JSON string; a null list becomes the string "null",
     * which initData reads back as null and replaces with an empty list.
     */
    public static ParentLessonCourseListFragment newInstance(List<ParentLessonDataBean.LessonlistBean> lessonList, String msg) {
        ParentLessonCourseListFragment fragment = new ParentLessonCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_lessonlist", new Gson().toJson(lessonList));
        bundle.putString("key_msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so its root layout params are lost; the next line gives it
        // match-parent size in both directions.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        return inflater.inflate(R.layout.fragment_parent_lesson_course_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Type type = new TypeToken<List<ParentLessonDataBean.LessonlistBean>>() {
        }.getType();
        // Needs the arguments set by newInstance; the TypeToken keeps the element type, so a
        // two-lesson JSON array comes back as a two-element List of LessonlistBean rather than raw
        // maps.
        lessonList = new Gson().fromJson(getArguments().getString("key_lessonlist"), type);
        msg = getArguments().getString("key_msg");
        if (lessonList == null) {
            lessonList = new ArrayList<>();
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // emptyView and emptyText come from createView. If that has not run, the message is
        // skipped instead of throwing.
        if (emptyText != null) {
            emptyText.setText(msg);
        }
        // The overridden a runs for each lesson row: it loads the video picture with Glide into
        // iv_img, passes pv_name and spt_name with tv_title and tv_name, and sets a click listener
        // on the view returned by holder.a().
        c adapter = new c<ParentLessonDataBean.LessonlistBean>(R.layout
                .layout_parent_less_course_list_item, lessonList) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ParentLessonDataBean.LessonlistBean lesson
                    , int position) {
                GlideArms.with(getActivity()).load(lesson.getVideoPic()).into((ImageView) holder.a
                        (R.id.iv_img));
                holder.a(R.id.tv_title, lesson.getPv_name());
                holder.a(R.id.tv_name, lesson.getSpt_name());
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserStudyPlayActivity.start(getActivity(), lesson.getPlayID());
                    }
                });
            }
        };
        // The lesson rows and emptyView are handed to a_2, and that object becomes the
        // RecyclerView's adapter.
        this.adapter = new a_2<>(recyclerview, adapter, emptyView, null);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(this.adapter);
    }
}
