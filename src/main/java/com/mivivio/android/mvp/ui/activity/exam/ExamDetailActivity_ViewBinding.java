/*
 * Butter Knife binding for ExamDetailActivity. The constructor looks up the required views in
 * source, assigns them to the activity's fields and wires the tv_go_exam and ll_comment_bottom
 * clicks to clickBindView; unbind later clears those fields and listeners. The two clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class ExamDetailActivity_ViewBinding implements Unbinder
{
    private ExamDetailActivity activity;
    private View goExamView;
    private View commentBottomView;

    @UiThread
    public ExamDetailActivity_ViewBinding(final ExamDetailActivity activity, View source)
    {
        this.activity = activity;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        activity.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        activity.mTvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'mTvDec'", TextView.class);
        activity.mIvPreView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvPreView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_exam, "field 'mTvButton' and method 'clickBindView'");
        activity.mTvButton = Utils.castView(view, R.id.tv_go_exam, "field 'mTvButton'", TextView.class);
        goExamView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to clickBindView,
        // which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.clickBindView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "method 'clickBindView'");
        commentBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.clickBindView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ExamDetailActivity target = this.activity;
        // A second unbind throws, because the first one cleared activity.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvCount = null;
        target.mTvDec = null;
        target.mIvPreView = null;
        target.mTvButton = null;
        // Listeners are removed so the views no longer reach the activity through the anonymous
        // listeners.
        goExamView.setOnClickListener(null);
        goExamView = null;
        commentBottomView.setOnClickListener(null);
        commentBottomView = null;
    }
}
