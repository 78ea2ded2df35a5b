/*
 * Hosts two child lists, lessons and homework feedback, and switches between them with a
 * two-button radio group. initData parses the JSON under "params", converts its data into a
 * ParentLessonDataBean, creates or reuses the two child fragments and shows the course list. Each
 * later radio change goes through onCheckedChanged to switchTab, which hides one child, adds or
 * shows the other in fl_container and sets the host activity's toolbar title.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ParentLessonBean;
import com.mivivio.android.mvp.model.entity.ParentLessonDataBean;
import com.mivivio.android.mvp.ui.activity.assets.ParentAndAngelLessonActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.zhy.autolayout.utils.AutoUtils;

public class ParentLessonFragment extends MvpBaseFragment implements RadioGroup
        .OnCheckedChangeListener {

    @BindView(R.id.rg_tab)
    protected RadioGroup mRadioGroup;

    @BindView(R.id.rb_tab_course)
    protected RadioButton mRbTabCourse;

    @BindView(R.id.rb_tab_task)
    protected RadioButton mRbTabTask;

    /**
     * Set in onAttach only when the host is a ParentAndAngelLessonActivity and null otherwise, in
     * which case toolbar updates are skipped.
     */
    ParentAndAngelLessonActivity activity;

    //课程列表
    ParentLessonCourseListFragment courseFragment;

    //作业反馈
    ParentLessonTaskListFragment taskFragment;

    //所有课程数据
    ParentLessonBean lessonBean;

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent_lesson, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // Malformed JSON is logged and leaves lessonBean null, which skips all tab setup
            // below.
            lessonBean = new Gson().fromJson(getArguments().getString("params"), ParentLessonBean.class);
        } catch (JsonSyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }
        AutoUtils.auto(mRadioGroup);
        AutoUtils.auto(mRbTabCourse);
        AutoUtils.auto(mRbTabTask);
        // The listener is set even when lessonBean is null; onCheckedChanged then returns early
        // because both children stay null.
        mRadioGroup.setOnCheckedChangeListener(this);
        if (lessonBean != null) {
            ParentLessonDataBean lessonDataBean;
            try {
                // getData is written back to JSON and read as ParentLessonDataBean to convert
                // whatever type it holds; a mismatch yields an empty bean instead.
                lessonDataBean = new Gson().fromJson(new Gson().toJson(lessonBean.getData()), ParentLessonDataBean.class);
            } catch (JsonSyntaxException e) {
                lessonDataBean = new ParentLessonDataBean();
            }
            // Children restored by the child FragmentManager are found by tag and reused, so a
            // recreated fragment does not add a second copy to fl_container.
            courseFragment = (ParentLessonCourseListFragment) getChildFragmentManager().findFragmentByTag("course");
            if (courseFragment == null) {
                courseFragment = ParentLessonCourseListFragment.newInstance(lessonDataBean.getLessonlist
                        (), lessonBean.getMsg());
            }
            taskFragment = (ParentLessonTaskListFragment) getChildFragmentManager().findFragmentByTag("task");
            if (taskFragment == null) {
                taskFragment = ParentLessonTaskListFragment.newInstance(lessonDataBean.getWorklist(),
                        lessonBean.getMsg());
            }
            // Shows the course list directly; the radio group's checked state is not changed here.
            switchTab(R.id.rb_tab_course);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (courseFragment == null || taskFragment == null) {
            return;
        }
        switchTab(checkedId);
    }

    /**
     * An id other than the two tab buttons commits an empty transaction.
     */
    private void switchTab(int checkedId) {
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb_tab_course:
                tx.hide(taskFragment);
                // A child is added with its tag only the first time; later switches just toggle
                // visibility, so each child's views and state survive tab changes.
                if (!courseFragment.isAdded()) {
                    tx.add(R.id.fl_container, courseFragment, "course").show(courseFragment);
                } else {
                    tx.show(courseFragment);
                }
                if (activity != null) {
                    activity.setToolbarTitle("");
                }
                break;
            case R.id.rb_tab_task:
                tx.hide(courseFragment);
                if (!taskFragment.isAdded()) {
                    tx.add(R.id.fl_container, taskFragment, "task").show(taskFragment);
                } else {
                    tx.show(taskFragment);
                }
                if (activity != null) {
                    activity.setToolbarTitle("作业及反馈");
                }
                break;
        }
        tx.commit();
    }
    public int getCheckedTabId(){
        // Returns 0 before the views are bound or after unbind; getCheckedRadioButtonId gives -1
        // when no button is checked.
        return mRadioGroup!=null?mRadioGroup.getCheckedRadioButtonId():0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (ParentAndAngelLessonActivity) context;
        } catch (Exception e) {
        }
    }
}
