/*
 * Connects ExamBirthdayActivity's annotated fields and its click handler to views found by id
 * under a root view. The constructor fails if a view is missing or has the wrong type, and it
 * sends clicks on tv_birth and tv_start_exam to clickBindView. unbind undoes this once.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ExamBirthdayActivity_ViewBinding implements Unbinder {
    private ExamBirthdayActivity target;

    /**
     * These are kept so unbind can detach the click listeners it set.
     */
    private View birthView;
    private View startExamView;

    @UiThread
    public ExamBirthdayActivity_ViewBinding(final ExamBirthdayActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDescr1 = Utils.findRequiredViewAsType(source, R.id.tv_sub1, "field 'mTvDescr1'", TextView.class);
        target.mTvDescr2 = Utils.findRequiredViewAsType(source, R.id.tv_sub2, "field 'mTvDescr2'", TextView.class);
        // tv_birth is looked up once and serves both as the mTvBirthday field and as a click
        // source, which is why the error text names both.
        view = Utils.findRequiredView(source, R.id.tv_birth, "field 'mTvBirthday' and method 'clickBindView'");
        target.mTvBirthday = Utils.castView(view, R.id.tv_birth, "field 'mTvBirthday'", TextView.class);
        birthView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another. A double tap
        // therefore does not open two date pickers or start the exam twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clickBindView(v);
                    }
                });
        target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_start_exam, "method 'clickBindView'");
        startExamView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clickBindView(v);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamBirthdayActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDescr1 = null;
        target.mTvDescr2 = null;
        target.mTvBirthday = null;
        target.mRgSex = null;

        // The listeners are removed so the views stop holding a reference to the activity through
        // target.
        birthView.setOnClickListener(null);
        birthView = null;
        startExamView.setOnClickListener(null);
        startExamView = null;
    }
}
