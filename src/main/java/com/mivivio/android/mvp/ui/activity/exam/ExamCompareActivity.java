/*
 * Compares the results of exactly two stages, which start passes in as a JSON list. initData keeps
 * the content hidden, parses the two stages and asks the presenter to compare their ids joined by
 * a comma. showEntity parses the reply into compareEntry, and when that exists fillScores shows
 * the content. fillScores writes each stage's score into column 1 or 2, fills a two-wide grid of
 * rating tabs and draws a grouped column chart. A login event reruns fillScores from the stored
 * entry, and the other exam callbacks do nothing here.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamCompareEntry;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ExamCompareActivity extends MvpBaseActivity<ExamPresenter> implements ExamView {

    @BindView(R.id.recyclerview_tab)
    protected RecyclerView mRecyclerViewTab;

    @BindView(R.id.tv_stage_1)
    protected TextView mTvStage_1;
    @BindView(R.id.tv_score_1)
    protected TextView mTvScore_1;
    @BindView(R.id.tv_maxScore_1)
    protected TextView mTvMaxScore_1;
    @BindView(R.id.tv_stage_2)
    protected TextView mTvStage_2;
    @BindView(R.id.tv_score_2)
    protected TextView mTvScore_2;
    @BindView(R.id.tv_maxScore_2)
    protected TextView mTvMaxScore_2;
    @BindView(R.id.chart)
    protected ColumnChartView mChatView;

    @BindView(R.id.tv_chat_1)
    protected TextView tvChat_1;
    @BindView(R.id.tv_chat_2)
    protected TextView tvChat_2;

    /**
     * The two stages, in the caller's order: index 0 feeds the first score column and legend,
     * index 1 the second.
     */
    private List<GuardChildStartInfo> stageInfos;
    /**
     * The last comparison that parsed; it stays null until a reply parses.
     */
    private ExamCompareEntry compareEntry;

    /**
     * The list travels as JSON under "stageIDs", and initData parses it back with a TypeToken for
     * List<GuardChildStartInfo>.
     */
    public static final void start(Activity activity,List<GuardChildStartInfo> stageInfos) {
        Intent intent = new Intent(activity, ExamCompareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stageIDs",new Gson().toJson(stageInfos));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_compare;
    }

    @Override public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    /**
     * A null list leaves the grid without an adapter. Each item shows its name and its score range
     * as "scoredown-scoreup", laid out two per row with nested scrolling off.
     */
    private void initTabList(List<ExamCompareEntry.PingjiaListBean> list){
        if(list!=null){
            c<ExamCompareEntry.PingjiaListBean> mTabAdapter = new c<ExamCompareEntry.PingjiaListBean>(R.layout.exam_result_detail_tab2,list) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull ExamCompareEntry.PingjiaListBean itemBean, int position) {
                    holder.a(R.id.tv_tab_name,itemBean.getName());
                    holder.a(R.id.tv_tab_score,itemBean.getScoredown()+"-"+itemBean.getScoreup());
                }
            };

            mRecyclerViewTab.setHasFixedSize(true);
            mRecyclerViewTab.setNestedScrollingEnabled(false);
            GridLayoutManager manager = new GridLayoutManager(this,2);
            mRecyclerViewTab.setLayoutManager(manager);
            mRecyclerViewTab.setAdapter(mTabAdapter);
        }
    }


    /**
     * Builds one column per stage, holding one bar per score series. The stage count comes from
     * the first series, so list must not be empty and every series needs at least that many
     * stages. For example, two series over three stages give three columns of two bars each,
     * labelled with the first series' stage names.
     */
    private void initChart(List<ExamCompareEntry.ScoreListBean> list){

        List<Column> lines = new ArrayList<Column>();

        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        int axisXCount = list.get(0).getStageList().size();

        for (int i = 0; i < axisXCount; i++) {

            //柱子
            ExamCompareEntry.ScoreListBean.StageListBeanX axisBean  = list.get(0).getStageList().get(i);

            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();

            for(int j=0;j<list.size();j++){

                ExamCompareEntry.ScoreListBean scoreListBean = list.get(j);
                ExamCompareEntry.ScoreListBean.StageListBeanX stageListBeanX = scoreListBean.getStageList().get(i);
                // tatalScore must parse as a float, and color must be a string Color.parseColor
                // accepts.
                SubcolumnValue value = new SubcolumnValue(Float.parseFloat(stageListBeanX.getTatalScore()),Color.parseColor(scoreListBean.getColor()));
                values.add(value);
                // The legend swatches follow series 0 and 1. They are set again on every stage
                // pass, always to the same colours.
                if(j==0){//第一个水晶斑块
                    findViewById(R.id.view_chat_1).setBackgroundColor(Color.parseColor(scoreListBean.getColor()));

                }else if(j==1){//第二组的水晶斑块颜色
                    findViewById(R.id.view_chat_2).setBackgroundColor(Color.parseColor(scoreListBean.getColor()));
                }
            }

            Column line = new Column(values);
            line.setHasLabels(true);//是否表示当前点   即 点上是点值大小，传true则显示
            line.setHasLabelsOnlyForSelected(false);
            lines.add(line);
            //为每个新柱子的创建名称
            axisValues.add(new AxisValue(i).setLabel(axisBean.getName()));//显示文字

        }

        //了解xy轴
        Axis axisX = new Axis(axisValues);
        Axis axisY = new Axis();

        //设置X轴
        axisX.setTextColor(Color.parseColor("#666666"));

        //设置字体大小
        axisX.setTextSize(10);

        axisY.setHasLines(true);
        axisY.setTextColor(Color.parseColor("#666666"));
        axisY.setTextSize(10);
        axisY.setHasLines(true);

        //设置数据通过isStacked判断是不是要图表堆叠
        ColumnChartData mColumnChartData = new ColumnChartData(lines);

        //设置坐标轴
        mColumnChartData.setAxisYLeft(axisY);
        mColumnChartData.setAxisXBottom(axisX);

        mColumnChartData.setValueLabelTextSize(8);
        //设置柱子文字的颜色
        mColumnChartData.setValueLabelsTextColor(getResources().getColor(R.color.colorMyFontA));

        mColumnChartData.setValueLabelBackgroundEnabled(false);
        mChatView.setColumnChartData(mColumnChartData);
        //无缩放效果
        mChatView.setZoomEnabled(false);

    }

    /**
     * Needs compareEntry and both stageInfos entries. Stages are matched by stage id rather than
     * list order, so the reply may list them in any order. A stage whose id matches neither leaves
     * both columns unchanged.
     */
    private void fillScores(){
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        List<ExamCompareEntry.StageListBean> list = compareEntry.getStageList();
        for(ExamCompareEntry.StageListBean bean:list){
            if(bean.getStage_id().equals(stageInfos.get(0).getStageID())){//第一列数据

                mTvStage_1.setText(stageInfos.get(0).getTimesName());
                tvChat_1.setText(stageInfos.get(0).getTimesName());
                mTvScore_1.setText(bean.getScore()+"\u5206");
                mTvMaxScore_1.setText("\u6ee1\u5206\uff08"+bean.getMaxScore()+"\uff09");

            }else if(bean.getStage_id().equals(stageInfos.get(1).getStageID())){//第二列数据

                mTvStage_2.setText(stageInfos.get(1).getTimesName());
                tvChat_2.setText(stageInfos.get(1).getTimesName());
                mTvScore_2.setText(bean.getScore()+"\u5206");
                mTvMaxScore_2.setText("\u6ee1\u5206\uff08"+bean.getMaxScore()+"\uff09");
            }
        }
        //下方标签
        initTabList(compareEntry.getPingjiaList());
        initChart(compareEntry.getScoreList());
    }


    @Override public void showPageError(int starus) {

    }

    @Override public void showExams(int status, List<ExamIndexInfo.ExamListBean> list) {

    }

    @Override public void appendExams(int status, List<ExamIndexInfo.ExamListBean> list) {

    }

    @Override public void showExamError(String msg) {

    }

    @Override
    public void refreshExams() {

    }

    @Override
    public void showExamInfo(ExamBaseEntity entity) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String key, BaseEntity entity) {
        // entity.getInfo() is turned back into JSON and parsed as ExamCompareEntry. On a syntax
        // error compareEntry keeps its earlier value; on the first reply that is null, so nothing
        // is drawn.
        Gson gson = new Gson();
        String json = gson.toJson(entity.getInfo());

        try{
            compareEntry= new Gson().fromJson(json, ExamCompareEntry.class);
        }catch (JsonSyntaxException ex){
        }
        if(compareEntry!=null){
            fillScores();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The content stays hidden until fillScores has data to show.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        Type type = new TypeToken<List<GuardChildStartInfo>>() {}.getType();
        try{
            // If the extra is missing, Gson returns null here, and the size check below then shows
            // the message instead of sending a request.
            stageInfos = new Gson().fromJson(getIntent().getStringExtra("stageIDs"), type);
        }catch (JsonSyntaxException ex){
            ex.printStackTrace();
        }
        // Exactly two stages are needed. Their ids are joined as "id1,id2" for the presenter, and
        // fillScores later matches the reply against these same two entries.
        if(stageInfos!=null && stageInfos.size()==2) {
            String stageID1 = stageInfos.get(0).getStageID();
            String stageID2 = stageInfos.get(1).getStageID();
            String ids = stageID1+","+stageID2;
            presenter.compareStageResults(ids);
        }else {
            showToast("\u8bf7\u9009\u62e9\u4e24\u4e2a\u9636\u6bb5\u8fdb\u884c\u6bd4\u8f83");
        }
    }

    @Override
    public String getPageTitle() {
        return "\u6d4b\u8bc4\u5bf9\u6bd4\u7ed3\u679c";
    }

    @Override public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Redraws from the last parsed comparison, if one has been parsed.
     */
    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        if(compareEntry!=null){
            fillScores();
        }
    }
}
