/*
 * Shows and submits a four-part rating for one order. start puts the order id under "OrderID",
 * initData reads it back and asks the presenter for the existing assessment, and showResult turns
 * the reply into MakeAppraiseInfo and fills the four RatingBars. Tapping submit reads the bars'
 * progress and sends the four scores with the order id. showEntityResult then toasts the reply,
 * passes a RefreshEvent on and closes the screen. The int fields carry the scores between loading
 * and submitting.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent2;
import com.mivivio.android.di.module.MakeModule;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MakeAppraiseInfo;
import com.mivivio.android.mvp.presenter.MakePresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;

public class MakeAppraiseActivity extends MvpBaseActivity<MakePresenter>
        implements DetailResultView {

    @BindView(R.id.rtbaogao)
    RatingBar rtbaogao;
    @BindView(R.id.rtjiedu)
    RatingBar rtjiedu;
    @BindView(R.id.rtgoutong)
    RatingBar rtgoutong;
    @BindView(R.id.rtfuwu)
    RatingBar rtfuwu;
    /**
     * Taken from the launching intent; null when the activity was started without the "OrderID"
     * extra.
     */
    private String orderId;
    private MakeAppraiseInfo appraiseInfo;
    /**
     * Scores from 0 to 5; overwritten both when an assessment is loaded and when the bars are read
     * on submit.
     */
    int baogao = 0;
    int jiedu = 0;
    int goutong = 0;
    int fuwu = 0;

    public static final void start(Context context,String orderId) {
        Intent intent = new Intent(context, MakeAppraiseActivity.class);
        intent.putExtra("OrderID",orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_make_appraise;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent2.builder().appComponent(appComponent)
                .makeModule(new MakeModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void showResult(BaseEntity orderInfo) {
        // Converts whatever getInfo returns into MakeAppraiseInfo by writing it to JSON and
        // reading it back.
        String json = new Gson().toJson(orderInfo.getInfo());
        try{
            appraiseInfo = new Gson().fromJson(json, MakeAppraiseInfo.class);
        }catch (JsonSyntaxException e){}
        fillRatings();
    }

    /**
     * Each bar gets a maximum of 5 in whole steps, so progress equals the score. Every score is
     * parsed on its own: "4" gives progress 4, while null, "4.5" or a null appraiseInfo throws and
     * is caught, leaving 0 for that bar only.
     */
    private void fillRatings(){
        rtbaogao.setMax(5);
        rtbaogao.setStepSize(1);
        rtjiedu.setMax(5);
        rtjiedu.setStepSize(1);
        rtgoutong.setMax(5);
        rtgoutong.setStepSize(1);
        rtfuwu.setMax(5);
        rtfuwu.setStepSize(1);
        try {
            baogao = Integer.parseInt(appraiseInfo.getBaogao());
        } catch (Exception e) {
            baogao = 0;
        }
        try {
            jiedu = Integer.parseInt(appraiseInfo.getJiedu());
        } catch (Exception e) {
            jiedu = 0;
        }
        try {
            goutong = Integer.parseInt(appraiseInfo.getGoutong());
        } catch (Exception e) {
            goutong = 0;
        }
        try {
            fuwu = Integer.parseInt(appraiseInfo.getFuwu());
        } catch (Exception e) {
            fuwu = 0;
        }
        rtbaogao.setProgress(baogao);
        rtjiedu.setProgress(jiedu);
        rtgoutong.setProgress(goutong);
        rtfuwu.setProgress(fuwu);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }


    @Override
    public void showEntityResult(String action,BaseEntity info) {
        showToast(new Gson().toJson(info.getInfo()));
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent());
        finish();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("OrderID");
        presenter.loadAssessInfo(orderId);
    }

    @Override
    public String getPageTitle() {
        return "评价";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @OnClick({R.id.tv_subimt})
    protected void onClickBindView(final View widget) {
        switch (widget.getId()) {
            case R.id.tv_subimt:
                // Progress is a whole number from 0 to 5 because of the max and step set in
                // fillRatings.
                baogao = rtbaogao.getProgress();
                jiedu = rtjiedu.getProgress();
                goutong = rtgoutong.getProgress();
                fuwu = rtfuwu.getProgress();
                presenter.submitSurvey("id",orderId,baogao,jiedu,goutong,fuwu);
                break;
            default:
                break;
        }
    }
}
