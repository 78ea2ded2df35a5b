/*
 * Assigns ExamCompareActivity's ten view fields by id and type from a root view, with no click
 * handling. unbind clears them once and throws if called again.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ExamCompareActivity_ViewBinding implements Unbinder {
    private ExamCompareActivity target;

    @UiThread
    public ExamCompareActivity_ViewBinding(ExamCompareActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if its id is missing or the view is of another type, so a
        // layout lacking any of these ids cannot open the screen.
        target.mTvStage_1 = Utils.findRequiredViewAsType(source, R.id.tv_stage_1, "field 'mTvStage_1'", TextView.class);
        target.mTvScore_1 = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'mTvScore_1'", TextView.class);
        target.mTvMaxScore_1 = Utils.findRequiredViewAsType(source, R.id.tv_maxScore_1, "field 'mTvMaxScore_1'", TextView.class);
        target.tvChat_1 = Utils.findRequiredViewAsType(source, R.id.tv_chat_1, "field 'tvChat_1'", TextView.class);
        target.mTvStage_2 = Utils.findRequiredViewAsType(source, R.id.tv_stage_2, "field 'mTvStage_2'", TextView.class);
        target.mTvScore_2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'mTvScore_2'", TextView.class);
        target.mTvMaxScore_2 = Utils.findRequiredViewAsType(source, R.id.tv_maxScore_2, "field 'mTvMaxScore_2'", TextView.class);
        target.tvChat_2 = Utils.findRequiredViewAsType(source, R.id.tv_chat_2, "field 'tvChat_2'", TextView.class);
        target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
        target.mChatView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChatView'", ColumnChartView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamCompareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.mTvStage_1 = null;
        target.mTvScore_1 = null;
        target.mTvMaxScore_1 = null;
        target.tvChat_1 = null;
        target.mTvStage_2 = null;
        target.mTvScore_2 = null;
        target.mTvMaxScore_2 = null;
        target.tvChat_2 = null;
        target.mRecyclerViewTab = null;
        target.mChatView = null;
    }
}
