/*
 * Lets a user pick a date and a time slot with one teacher, then either books directly or moves on
 * to payment. start packs the teacher and flow extras, and initData reads them back and asks the
 * presenter for the available times. The presenter's result arrives in showResult, which parses it
 * into a MakeSelectTimeInfo and fills the header views and both grids through showInfo. Taps on
 * the date grid set selectedDay and selectedDate, clear selectedTime and refill timeList, and taps
 * on the time grid set selectedTime. clickBindView reads these fields when confirm is pressed, so
 * they are the state shared between the grids and submission.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent2;
import com.mivivio.android.di.module.MakeModule;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MakeSelectTimeInfo;
import com.mivivio.android.mvp.presenter.MakePresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayGuideActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;
import com.mivivio.android.utils.rxtool.dialog.ScaleImageDialog;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 【创建预约】选择时间
 */
public class MakeSelectTimeActivity extends MvpBaseActivity<MakePresenter> implements DetailResultView {
    /*老师姓名*/
    @BindView(R.id.tv_name)
    protected TextView mTvName;
    /*工作背景*/
    @BindView(R.id.tv_jobback)
    protected TextView mTvJobback;
    /*擅长*/
    @BindView(R.id.tv_jobforte)
    protected TextView mTvJobforte;
    /*风格*/
    @BindView(R.id.tv_jobstyle)
    protected TextView mTvJobstyle;
    /*预约时长*/
    @BindView(R.id.tv_ordertime)
    protected TextView mTvOrdertime;
    /*头像*/
    @BindView(R.id.iv_teacher_head)
    protected ImageView mIvTeacherHead;
    /*可预约日期*/
    @BindView(R.id.recyclerview_date)
    protected RecyclerView recyclerViewDate;
    /**
     * Date grid adapter: built once in setupDateAdapter over dateList, and only refreshed after
     * that.
     */
    c<MakeSelectTimeInfo.DateBean> dateAdapter;

    /*可预约时间段*/
    @BindView(R.id.recyclerview_time)
    protected RecyclerView recyclerViewTime;
    /**
     * Time grid adapter: built once in setupTimeAdapter over timeList, and only refreshed after
     * that.
     */
    c<String> timeAdapter;
    /**
     * Both lists are changed in place with clear and addAll and are never reassigned, because each
     * one was handed to its adapter when that adapter was built.
     */
    List<MakeSelectTimeInfo.DateBean> dateList = new ArrayList<>();
    List<String> timeList = new ArrayList<>();
    //选择老师
    private String teacherId;
    //选择的阶段
    private String stageId;
    /**
     * True takes the flow that loads times through loadGuardTeacherTimes and books directly on
     * confirm. False loads through loadAskTimes and continues to PayGuideActivity.
     */
    private boolean isStand;
    private String esDocNo;
    private String orderType;

    /**
     * Holds the last successfully parsed result and stays null until showResult succeeds, which is
     * why the head-image tap checks it first.
     */
    MakeSelectTimeInfo info = null;
    /*选择日期*/
    String selectedDate = "";
    /*选择天*/
    String selectedDay = "";
    /*选择时间*/
    String selectedTime = "";

    /**
     * Opens the non-stand flow: isStand false and empty stage, document number and order type, so
     * initData fetches through loadAskTimes.
     */
    public static final void start(Context context, String teacherId) {
        start(context, teacherId, false, "", "", "");
    }

    /**
     * The extra keys written here must match the ones initData reads. stageId, esDocNo and
     * orderType are only used when isStand is true.
     */
    public static final void start(Context context, String teacherId, boolean isStand, String stageId, String esDocNo, String orderType) {
        Intent intent = new Intent(context, MakeSelectTimeActivity.class);
        intent.putExtra("teacherID", teacherId);
        intent.putExtra("isStand", isStand);
        intent.putExtra("stageID", stageId);
        intent.putExtra("esDocNo", esDocNo);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_make_select_time;
    }

    /**
     * 初始化Dagger相关代码
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent2
                .builder()
                .appComponent(appComponent)
                .makeModule(new MakeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(BaseEntity entity) {
        //转json
        String json = new Gson().toJson(entity.getInfo());
        // If parsing fails, a message is shown and the content layout stays hidden, because only
        // showInfo makes it visible.
        try {
            //再转类
            info = new Gson().fromJson(json, MakeSelectTimeInfo.class);
        } catch (Exception e) {
            showMessage("数据解析异常");
            return;
        }
        showInfo(info);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    /**
     * Only the flag passed to bookTeacher in clickBindView is handled. Results with any other
     * flag are ignored.
     */
    @Override
    public void showEntityResult(String flags, BaseEntity entity) {
        switch (flags) {
            case "User_ProtectedChild_OrderTeacher":
                //弹出提示信息，通知刷新并关闭页面
                showToast(entity.getInfo().toString());
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent("success"));
                finish();
                break;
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
    public void initData(@Nullable Bundle savedInstanceState) {
        // Content stays hidden while loading, until showInfo runs with a parsed result.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        teacherId = getIntent().getStringExtra("teacherID");
        stageId = getIntent().getStringExtra("stageID");
        esDocNo = getIntent().getStringExtra("esDocNo");
        orderType = getIntent().getStringExtra("orderType");
        // A missing isStand extra counts as false, so such an intent takes the loadAskTimes path.
        isStand = getIntent().getBooleanExtra("isStand", false);


        if (isStand) {
            presenter.loadGuardTeacherTimes(teacherId, stageId, esDocNo);
        } else {
            presenter.loadAskTimes(teacherId);
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_teacher_head, R.id.tv_confirm})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.iv_teacher_head:
                // Before any result has been parsed, info is null and the tap does nothing.
                if (info != null) {
                    ScaleImageDialog.loadAndShow(this, info.getFaceimg());
                }
                break;
            case R.id.tv_confirm:
                //检查是否登录
                if (!UserSession.isLoggedIn(this)) {
                    // A logged-out user is sent to login and nothing is submitted.
                    LoginActivity.startAndLogout(this);
                    return;
                }
                //检查是否选择日期和时间
                if (TextUtils.isEmpty(selectedDay)) {
                    // The date is checked before the time. selectedDay is only set by tapping a
                    // date row, so this message appears until the user picks one, even though the
                    // first date's slots are already listed.
                    showMessage("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(selectedTime)) {
                    showMessage("请选择时间");
                    return;
                }

                // The stand flow books directly with the flag that showEntityResult matches, and
                // that result closes the page. Otherwise the chosen day and time go to
                // PayGuideActivity and this page closes at once.
                if (isStand) {
                    //直接提交预约
                    presenter.bookTeacher("User_ProtectedChild_OrderTeacher",
                            teacherId,
                            selectedDay,
                            selectedTime,
                            stageId,
                            orderType,
                            esDocNo);
                } else {
                    PayGuideActivity.start(this, teacherId, selectedDay, selectedTime);
                    finish();
                }
                break;
        }
    }


    /**
     * 显示信息
     */
    private void showInfo(MakeSelectTimeInfo info) {
        // Made visible here because initData hid it while loading.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        List<MakeSelectTimeInfo.DateBean> date = info.getDate();
        // A null or empty date list leaves both lists with their previous contents. Otherwise
        // timeList starts with the first date's slots, but selectedDate stays empty, so no date
        // row is marked yet.
        if (date != null && date.size() > 0) {
            dateList.clear();
            dateList.addAll(date);

            timeList.clear();
            timeList.addAll(date.get(0).getUseTime());
        }
        // Loads the face image cropped to a circle, using the default head drawable while loading
        // and on error.
        com.jess.arms.http.imageloader.glide.GlideArms.with(this)
                .load(info.getFaceimg())
                .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
                .placeholder(R.drawable.icon_user_head_default)
                .error(R.drawable.icon_user_head_default)
                .into(mIvTeacherHead);
        mTvName.setText(info.getName());
        mTvJobback.setText(info.getJobback());
        mTvJobforte.setText(info.getJobforte());
        mTvJobstyle.setText(info.getJobstyle());
        // Appends the hours unit, so for example 2 becomes "2小时".
        mTvOrdertime.setText(info.getOrdertime() + "小时");
        // The adapters are created on the first result and only refreshed on later results.
        setupDateAdapter();
        setupTimeAdapter();
    }

    private void setupDateAdapter() {
        if (dateAdapter == null) {
            // Each date row shows the formatted day with its weekday in parentheses. Its marker is
            // on only when selectedDate equals that row's raw seconds value.
            dateAdapter = new c<MakeSelectTimeInfo.DateBean>(R.layout.dialog_select_time_item, dateList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final MakeSelectTimeInfo.DateBean dateItem, int position) {
                    // useDate is in seconds, so it is scaled to milliseconds: for example, 1500
                    // becomes 1500000.
                    long time = 1000L * dateItem.getUseDate();
                    String date = "";
                    String day = "";
                    // If the first format throws, both parts stay empty and the label is just
                    // "()".
                    try {
                        date = DateTool.formatMillis(time, new SimpleDateFormat("yyyy-MM-dd"));
                        day = DateTool.formatMillis(time, new SimpleDateFormat("EEE"));
                    } catch (Exception e) {
                    }
                    holder.a(R.id.tv_time, date + "(" + day + ")");

                    // The selection is compared as the seconds value turned into a string, so 1500
                    // matches "1500".
                    if (selectedDate.equals(dateItem.getUseDate() + "")) {
                        holder.a(R.id.iv_select, R.drawable.icon_select);
                    } else {
                        holder.a(R.id.iv_select, R.drawable.icon_select_un);
                    }
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same seconds-to-milliseconds scaling as the label.
                            // selectedDay gets the yyyy-MM-dd form that is submitted, and it keeps
                            // its old value if formatting throws.
                            long day = dateItem.getUseDate() * 1000L;
                            try {
                                selectedDay = DateTool.formatMillis(day, new SimpleDateFormat("yyyy-MM-dd"));
                            } catch (Exception e) {
                            }

                            // selectedDate keeps the raw seconds string, which is used only for
                            // marking the row.
                            selectedDate = dateItem.getUseDate() + "";

                            // The earlier time choice is cleared so a slot picked for another date
                            // cannot be submitted with this one. The time list is then refilled
                            // with this date's slots.
                            timeList.clear();
                            selectedTime = "";
                            timeList.addAll(dateItem.getUseTime());

                            // Both grids are redrawn so the marker moves to this date and the new
                            // slots show unmarked.
                            dateAdapter.notifyDataSetChanged();
                            timeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            recyclerViewDate.setHasFixedSize(true);
            recyclerViewDate.setNestedScrollingEnabled(false);
            // Dates are laid out in a two-column grid.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerViewDate.setLayoutManager(layoutManager);
            recyclerViewDate.setAdapter(dateAdapter);
        } else {
            dateAdapter.notifyDataSetChanged();
        }
    }

    private void setupTimeAdapter() {
        if (timeAdapter == null) {
            // Each slot row shows the time string and is marked when it equals selectedTime.
            timeAdapter = new c<String>(R.layout.dialog_select_time_item, timeList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final String time, int position) {
                    holder.a(R.id.tv_time, time);
                    // Matching is by string equality, so two identical time strings would both
                    // show as selected.
                    if (selectedTime.equals(time)) {
                        holder.a(R.id.iv_select, R.drawable.icon_select);
                    } else {
                        holder.a(R.id.iv_select, R.drawable.icon_select_un);
                    }
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the time grid is redrawn. The chosen date stays as it is.
                            selectedTime = time;
                            timeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            recyclerViewTime.setHasFixedSize(true);
            recyclerViewTime.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerViewTime.setLayoutManager(layoutManager);
            recyclerViewTime.setAdapter(timeAdapter);
        } else {
            timeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 收到成功事件后关闭页面
     */
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent event) {
        // Calling equals on the literal also copes with a null status. Any other status leaves the
        // page open.
        if ("success".equals(event.getStatus())) {
            finish();
        }
    }

    @Override
    public String getPageTitle() {
        return "选择咨询时间";
    }
}
