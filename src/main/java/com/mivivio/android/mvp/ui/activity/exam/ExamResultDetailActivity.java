/*
 * Renders one exam result that is passed in as JSON: the score and maximum, an optional appraisal
 * memo, a grid of score bands, a list and a column chart of per-area scores, a comment section and
 * a share action. start serializes the ExamResultDetailBean into the "exam_result_detail" extra,
 * and initData parses it back before calling bindData, which drives every setup method. A
 * LoginSuccessEvent reruns bindData. Comments are sent through presenter.sendComment, and the
 * result under the "HomeArticleajaxComment" key is handled in showEntity.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ShareDialog;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamResultDetailBean;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent4;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ExamResultDetailActivity extends MvpBaseActivity<ExamPresenter> implements ExamView {

    @BindView(R.id.tv_score)
    protected TextView mTvScore;
    @BindView(R.id.tv_maxScore)
    protected TextView mTvMaxScore;
    @BindView(R.id.recyclerview_tab)
    protected RecyclerView mRecyclerViewTab;
    @BindView(R.id.recyclerview_reading)
    protected RecyclerView mRecyclerViewReading;
    /**
     * Filled by setupColumnChart from the same score list that feeds the reading list.
     */
    @BindView(R.id.chart)
    protected ColumnChartView mChatView;
    @BindView(R.id.tv_appraiseMemo)
    protected TextView mTvAppRaiseMemo;
    @BindView(R.id.tv_subject)
    protected TextView mTvSubject;

    /**
     * Rebuilds the page from the bean already held, without parsing the intent again.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        bindData();
    }

    /**
     * The bean travels as a JSON string under "exam_result_detail", and initData must read that
     * same key.
     */
    public static final void start(Activity activity, ExamResultDetailBean detailBean) {
        Intent intent = new Intent(activity, ExamResultDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("exam_result_detail", new Gson().toJson(detailBean));

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "测评结果";
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_result_detail;
    }

    /**
     * Null until initData parses the extra, and it stays null if parsing fails. In that case
     * bindData shows nothing and, while logged in, the comment button does nothing.
     */
    private ExamResultDetailBean detailBean;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra also yields null from fromJson. A JsonSyntaxException is only logged,
        // and bindData still runs, where the null check turns it into a no-op.
        try {
            detailBean = new Gson().fromJson(getIntent().getStringExtra("exam_result_detail"), ExamResultDetailBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        bindData();
    }

    /**
     * Holds the fragment last put into fl_comment; each call to addCommentFragment that finds
     * comments overwrites it.
     */
    private Fragment commentFragment;//评论

    private void bindData() {
        if (detailBean != null) {
            // The report block and subject appear only when the memo is non-empty. An empty or
            // null memo hides ll_report and leaves mTvSubject untouched.
            if (!TextUtils.isEmpty(detailBean.getAppraiseMemo())) {
                findViewById(R.id.ll_report).setVisibility(View.VISIBLE);
                mTvAppRaiseMemo.setText(detailBean.getAppraiseMemo());
                mTvSubject.setText(detailBean.getExamSubject());
            } else {
                findViewById(R.id.ll_report).setVisibility(View.GONE);
            }

            // Example: a score of 85 and a maxScore of 100 show "85分" and "满分(100)分".
            mTvScore.setText(detailBean.getScore() + "分");
            mTvMaxScore.setText("满分(" + detailBean.getMaxScore() + ")分");

            setupTabList(detailBean.getAppraiseList());
            setupReadingList(detailBean.getScoreList());
            // The same score list feeds both the reading list and the chart, so rows and columns
            // appear in the same order.
            setupColumnChart(detailBean.getScoreList());
            addCommentFragment();

            // The icon is only made visible here; with no share info, its visibility is left as it
            // was.
            if (detailBean.getShareInfo() != null) {
                shareIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupTabList(List<ExamResultDetailBean.AppraiseListBean> appraiseList) {
        if (appraiseList != null) {
            // A null list leaves the grid without an adapter. Each band shows its name and a range
            // built from scoreDown and scoreUp, for example "60-80分".
            c<ExamResultDetailBean.AppraiseListBean> adapter = new c<ExamResultDetailBean.AppraiseListBean>(R.layout.exam_result_detail_tab, appraiseList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull ExamResultDetailBean.AppraiseListBean item, int position) {
                    holder.a(R.id.tv_tab_name, item.getName());
                    holder.a(R.id.tv_tab_score, item.getScoreDown() + "-" + item.getScoreUp() + "分");
                }
            };

            // With nested scrolling off, the list moves with the enclosing page instead of
            // scrolling on its own. Fixed size tells RecyclerView that content changes do not
            // alter its own size.
            mRecyclerViewTab.setHasFixedSize(true);
            mRecyclerViewTab.setNestedScrollingEnabled(false);
            // Four bands per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            mRecyclerViewTab.setLayoutManager(layoutManager);
            mRecyclerViewTab.setAdapter(adapter);
        }
    }

    private void setupReadingList(final List<ExamResultDetailBean.ScoreListBean> scoreList) {
        // A null or empty list hides the whole ll_reading section and skips building the adapter.
        if (scoreList == null || scoreList.size() == 0) {
            findViewById(R.id.ll_reading).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.ll_reading).setVisibility(View.VISIBLE);
        c<ExamResultDetailBean.ScoreListBean> adapter = new c<ExamResultDetailBean.ScoreListBean>(R.layout.exam_result_detail_reading, scoreList) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull ExamResultDetailBean.ScoreListBean item, int position) {
                holder.a(R.id.tv_read_name, item.getName());
                holder.a(R.id.tv_read_score, item.getScore());
                holder.a(R.id.tv_read_value, item.getAreaName());
                holder.a(R.id.tv_memo, item.getAreaMemo());
                try {
                    // Color.parseColor throws on a malformed or null colour string. The catch
                    // keeps the row, and tv_read_value keeps its default colour.
                    holder.c(R.id.tv_read_value, Color.parseColor(item.getColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The divider is hidden only on the last row: with 3 items, position 2 hides it
                // and positions 0 and 1 show it.
                if (position == scoreList.size() - 1) {
                    holder.a(R.id.line, false);
                } else {
                    holder.a(R.id.line, true);
                }
            }
        };

        mRecyclerViewReading.setHasFixedSize(true);
        mRecyclerViewReading.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewReading.setLayoutManager(layoutManager);
        mRecyclerViewReading.setAdapter(adapter);
    }

    /**
     * A null list is treated as empty, which gives a chart with no columns. As in the reading
     * list, a score or colour that cannot be parsed is only logged, and the column still shows.
     */
    private void setupColumnChart(List<ExamResultDetailBean.ScoreListBean> scoreList) {
        if (scoreList == null) {
            scoreList = new ArrayList<>();
        }
        int size = scoreList.size();

        //每条柱状图的数据列表
        List<Column> columnDataList = new ArrayList<>();
        //横坐标数据标签列表
        List<AxisValue> axesXList = new ArrayList<>();

        //设置每一个柱状图
        for (int i = 0; i < size; i++) {
            // Each column gets exactly one SubcolumnValue, so every bar is a single segment.
            List<SubcolumnValue> columnValueDataList = new ArrayList<>();

            // Each score entry's getScore() is parsed as the bar height, so it must hold a number
            // in text form.
            ExamResultDetailBean.ScoreListBean detailBean = scoreList.get(i);
            //设置每一条柱状图的值和颜色
            SubcolumnValue descValue = new SubcolumnValue();
            try {
                descValue.setValue(Float.parseFloat(detailBean.getScore()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                descValue.setColor(Color.parseColor(detailBean.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            columnValueDataList.add(descValue);

            //柱状图下方的名称
            AxisValue axisXDesc = new AxisValue(i).setLabel(detailBean.getName());
            // Column i sits at x position i, matching the AxisValue(i) label that carries the
            // area's name.
            axesXList.add(axisXDesc);

            //最后将这条柱状图拼接到数据列表中
            Column column = new Column(columnValueDataList);
            // Value labels are drawn on every column, not only on a selected one.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columnDataList.add(column);
        }

        //柱宽比例按条数乘以0.1计算，最多按6条计
        float width = size > 6 ? 0.1f * 6 : 0.1f * size;

        //设置横纵坐标轴
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisX.setName("家庭教育状况图析");
        // Both axes get a name, the same grey colour and text size 8; only the Y axis draws grid
        // lines.
        axisX.setTextColor(Color.parseColor("#939393"));
        axisX.setValues(axesXList);
        axisX.setMaxLabelChars(8);
        axisX.setTextSize(8);
        axisY.setHasLines(true);
        axisY.setName("得分");
        axisY.setTextColor(Color.parseColor("#939393"));
        axisY.setTextSize(8);
        axisY.setHasLines(true);

        ColumnChartData data = new ColumnChartData(columnDataList);
        data.setAxisYLeft(axisY);
        data.setAxisXBottom(axisX);
        data.setValueLabelTextSize(8);
        data.setValueLabelsTextColor(getResources().getColor(R.color.colorMyFontA));
        data.setValueLabelBackgroundEnabled(false);
        // Examples of the fill ratio: 4 scores give 0.4, 9 scores are capped at 0.6, and an empty
        // list gives 0.
        data.setFillRatio(width);

        //设置图表的一些格式
        mChatView.setColumnChartData(data);
        // Zoom gestures are turned off for the chart.
        mChatView.setZoomEnabled(false);
    }

    /**
     * Called only from bindData after its null check, so detailBean is non-null here. When the
     * bean has no comment object, fl_comment is left as it is.
     */
    private void addCommentFragment() {
        if (detailBean.getComment() != null) {
            CommentEntity comment = new CommentEntity();
            comment.setComment(detailBean.getComment().getList());
            comment.setCount(detailBean.getComment().getTotal());
            comment.setCond(detailBean.getComment().getCond());

            // replace swaps out any fragment already in fl_comment, so a rerun from loginSuccess
            // still leaves one comment list.
            commentFragment = CommentListFragment.newInstance(comment);
            FragmentManager childFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_comment, commentFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void refreshExams() {

    }

    @Override
    public void showExams(int total, List<ExamIndexInfo.ExamListBean> list) {

    }

    @Override
    public void showPageError(int nextIndex) {

    }

    @Override
    public void appendExams(int total, List<ExamIndexInfo.ExamListBean> examList) {

    }

    @Override
    public void showEntity(String url, BaseEntity entity) {
        // This key is the first argument passed to presenter.sendComment below, so this case
        // handles a submitted comment; other urls are ignored.
        switch (url) {
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new RefreshEvent4());
                showToast("评论成功");
                break;
        }
    }

    @Override
    public void showExamError(String message) {

    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent.builder()
                .appComponent(appComponent)
                .examModule(new ExamModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity entity) {

    }

    @OnClick({R.id.ll_comment_bottom})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_bottom:
                // Logged-out users are sent to login. Logged-in users get the comment dialog, but
                // only if a bean with a comment condition was loaded.
                if(UserSession.isLoggedIn(this)){
                    // The whole chain is checked here because the submit callback later calls
                    // getComment().getCond() again.
                    if (detailBean != null && detailBean.getComment() != null
                            && detailBean.getComment().getCond() != null) {
                        CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(String content) {
                                // Appending tableid to "" converts it to the String the call
                                // expects.
                                presenter.sendComment("HomeArticleajaxComment",
                                        detailBean.getComment().getCond().getTablename(),
                                        detailBean.getComment().getCond().getTableid() + "",
                                        "0",
                                        content,
                                        "",
                                        "0");
                            }
                        }).show(getSupportFragmentManager());
                    }
                }else {
                    LoginActivity.startAndLogout(this);
                }
                break;
        }
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        // bindData makes shareIcon visible only when the bean's share info is non-null, and that
        // info is what the dialog receives.
        ShareDialog.newInstance(detailBean.getShareInfo()).show(getSupportFragmentManager());
    }
}
