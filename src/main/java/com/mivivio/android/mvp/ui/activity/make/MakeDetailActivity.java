/*
 * Shows one appointment's details and lets the user rate or cancel it. initData hides the content
 * block and asks the presenter for the detail of the order id from the intent. showResult converts
 * the reply into MakeDetialEnty, and fillDetailViews reveals the block and fills the teacher,
 * appointment and assessment fields. The go-appraise button opens MakeAppraiseActivity for the
 * same order, and the cancel button asks for confirmation before calling the presenter. A
 * RefreshEvent received through refreshByBus loads the detail again with the same order id.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent2;
import com.mivivio.android.di.module.MakeModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MakeDetialEnty;
import com.mivivio.android.mvp.presenter.MakePresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MakeDetailActivity extends MvpBaseActivity<MakePresenter>
        implements DetailResultView {

    @BindView(R.id.tv_make_no)
    protected TextView mTvdocNo;
    @BindView(R.id.tv_teacher_name)
    protected TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_jobward)
    protected TextView mTvTeacherJobward;
    @BindView(R.id.tv_teacher_jobluos)
    protected TextView mTvTeacherJobluos;
    @BindView(R.id.tv_make_detail_buy_time)
    protected TextView mTvCreated;
    @BindView(R.id.tv_make_detail_order_time)
    protected TextView mTvOrderTime;
    @BindView(R.id.tv_make_detail_style)
    protected TextView mTvOrderType;
    @BindView(R.id.tv_make_detail_status)
    protected TextView mTvOrderStatus;
    @BindView(R.id.tv_detail_submit_time)
    protected TextView mTvSubmitDate;
    @BindView(R.id.tv_make_detail_baogao)
    protected TextView mTvBaogao;
    @BindView(R.id.tv_make_detail_jiedu)
    protected TextView mTvJiedu;
    @BindView(R.id.tv_make_detail_goutong)
    protected TextView mTvGoutong;
    @BindView(R.id.tv_make_detail_fuwu)
    protected TextView mTvFuwu;
    @BindView(R.id.tv_detail_created)
    protected TextView mTvCreted;
    @BindView(R.id.iv_faceImg)
    protected ImageView mIvFaceImg;

    /**
     * Set once in initData and reused for every reload and for the appraisal screen.
     */
    private String orderId;
    /**
     * Null until the first reply arrives; replaced on each reload.
     */
    private MakeDetialEnty detail;

    public static final void start(Context context,String orderId) {
        Intent intent = new Intent(context, MakeDetailActivity.class);
        intent.putExtra("OrderID",orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_make_detial;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        ActivityComponent2.builder().appComponent(appComponent)
                .makeModule(new MakeModule(this))
                .build()
                .inject(this);

    }

    private void fillDetailViews(){
        // Undoes the hiding done in initData, so the fields only appear once data is present.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        // Loads the teacher's face image cropped to a circle; shape_head_bg shows while loading
        // and when the load fails.
        com.jess.arms.http.imageloader.glide.GlideArms.with(this).load(detail.getTeacher().getFaceImg()).transform(new CropCircleTransformation())
                .placeholder(R.drawable.shape_head_bg).error(R.drawable.shape_head_bg)
                .into(mIvFaceImg);

        mTvdocNo.setText(detail.getDocNo());
        // Each string resource is a format that takes the value as its single argument.
        mTvTeacherName.setText(getResources().getString(R.string.str_make_detail_name,detail.getTeacher().getName()));
        mTvTeacherJobward.setText(getResources().getString(R.string.str_make_detail_jobward,detail.getTeacher().getJobward()));
        mTvTeacherJobluos.setText(getResources().getString(R.string.str_make_detail_jobluos,detail.getTeacher().getJobluos()));

        mTvCreated.setText(getResources().getString(R.string.str_make_detail_buy_time,detail.getAppointment().getCreated()));
        mTvOrderTime.setText(getResources().getString(R.string.str_make_detail_order_time,detail.getAppointment().getOrderDate()));
        mTvOrderType.setText(getResources().getString(R.string.str_make_detail_style,detail.getAppointment().getOrderType()));
        mTvOrderStatus.setText(getResources().getString(R.string.str_make_detail_status,detail.getAppointment().getStatus_text()));
        mTvSubmitDate.setText(getResources().getString(R.string.str_make_detail_submit_time,detail.getAppointment().getSubmitDate()));

        // An order with at least one assessment shows the first one and hides the go-appraise
        // button; with none, the assessment block is hidden and the button shown. With two
        // assessments only index 0 is displayed.
        if(detail.getAssessdata().getList().size() > 0){
            findViewById(R.id.ll_appointment).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_go_appraise).setVisibility(View.GONE);
            // The 分 suffix is appended to each score before formatting, so a score of 4 is passed
            // in as "4分".
            mTvBaogao.setText(getResources().getString(R.string.str_make_detail_baogao,detail.getAssessdata().getList().get(0).getBaogao()+"分"));
            mTvJiedu.setText(getResources().getString(R.string.str_make_detail_jiedu,detail.getAssessdata().getList().get(0).getJiedu()+"分"));
            mTvGoutong.setText(getResources().getString(R.string.str_make_detail_goutong,detail.getAssessdata().getList().get(0).getGoutong()+"分"));
            mTvFuwu.setText(getResources().getString(R.string.str_make_detail_fuwu,detail.getAssessdata().getList().get(0).getFuwu()+"分"));

            mTvCreted.setText(getResources().getString(R.string.str_make_detail_created,detail.getAssessdata().getList().get(0).getCreated()));
        }else{
            findViewById(R.id.ll_appointment).setVisibility(View.GONE);
            findViewById(R.id.tv_go_appraise).setVisibility(View.VISIBLE);
        }

        // Only a non-teacher user may cancel an appointment in status "1"
        if(UserSession.currentUser != null && !UserSession.currentUser.isTeacher() && "1".equals( detail.getAppointment().getStatus())){
            findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }

    }

    @Override
    public void showResult(BaseEntity orderInfo) {
        // Converts whatever getInfo returns into MakeDetialEnty by writing it to JSON and reading
        // it back; no exception is caught here.
        String json = new Gson().toJson(orderInfo.getInfo());
        detail = new Gson().fromJson(json, MakeDetialEnty.class);
        fillDetailViews();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }


    @Override
    public void showEntityResult(String action,BaseEntity info) {
        // Only the cancel action is handled; any other action string does nothing.
        switch(action){
            case "UserProtectedChildajaxCancelOrder":
                // Toasts the reply's text, then passes a RefreshEvent on.
                showToast(info.getInfo().toString());
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent());
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Hidden until fillDetailViews runs, so empty fields are not shown while loading.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("OrderID");
        presenter.loadAppointmentDetail(orderId);
    }

    @Override
    public String getPageTitle() {
        return "预约详情";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @OnClick({R.id.tv_go_appraise,R.id.tv_cancel})
    protected void onClickBindView(final View widget) {
        switch (widget.getId()) {
            case R.id.tv_go_appraise:
                // The appraisal screen receives the same order id, so it loads and submits the
                // assessment for this order.
                MakeAppraiseActivity.start(MakeDetailActivity.this,orderId);
                break;
            case R.id.tv_cancel:
                // The presenter is called only after the user confirms; it receives the document
                // number and order type id from the loaded detail, not orderId.
                ConfirmDialog.newInstance("您确认取消与测评师的预约吗？").setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.cancelAppointment(detail.getDocNo(),detail.getAppointment().getOrderTypeID());
                    }
                }).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Called for each RefreshEvent delivered to this subscriber; reloads with the stored orderId,
     * and the reply goes through showResult again.
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent event) {
        presenter.loadAppointmentDetail(orderId);
    }

}
