/*
 * Runs one age-based assessment paper one question at a time and submits the chosen answers.
 * initData reads birthday, exam type, sex and an optional stage id from the launch intent and asks
 * the presenter for the paper. showExamInfo converts the reply into ExamPeqsEntry, fills subjects
 * and shows the question at position. Tapping an option records it in selectedAnswers by subject
 * id and, after a short delay, advances; the up view steps back and drops the answer of the
 * question being left. Submit picks one of two presenter calls depending on whether the stand
 * extra was set.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamPeqsEntry;
import com.mivivio.android.mvp.model.entity.ExamSubBean;
import com.mivivio.android.mvp.model.entity.ImgAttrBean;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamPeqsByDimensionActivity extends MvpBaseActivity<ExamPresenter> implements ExamView {

    @BindView(R.id.tv_total)
    protected TextView mTvTotal;
    @BindView(R.id.tv_posion)
    protected TextView mTvPosition;
    @BindView(R.id.tv_answer)
    protected TextView mTvAnswer;
    @BindView(R.id.iv_img)
    protected ImageView mIvImage;
    @BindView(R.id.tv_up)
    protected TextView mTvUp;
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    @BindView(R.id.recyclerview_answer)
    protected RecyclerView mRecyclerView;

    private ExamPeqsEntry entry;
    private String birthday;
    private String examType;
    private String sex;
    private String stageId;
    private String stand;

    /**
     * Launches without a stage, so initData reads stageID and stand as null and submit takes the
     * submitAnswersWithId path.
     */
    public static void start(Context context, String birthday, String examType, String sex) {
        Intent intent = new Intent(context, ExamPeqsByDimensionActivity.class);
        intent.putExtra("birthday", birthday);
        intent.putExtra("ExamType", examType);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    /**
     * The literal stand extra is what later routes submit to submitAnswers with this stageId.
     */
    public static void startWithStage(Context context, String birthday, String examType, String sex, String stageId) {
        Intent intent = new Intent(context, ExamPeqsByDimensionActivity.class);
        intent.putExtra("birthday", birthday);
        intent.putExtra("ExamType", examType);
        intent.putExtra("sex", sex);
        intent.putExtra("stageID", stageId);
        intent.putExtra("stand", "stand");
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_peqs;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        birthday = getIntent().getStringExtra("birthday");
        examType = getIntent().getStringExtra("ExamType");
        sex = getIntent().getStringExtra("sex");
        stageId = getIntent().getStringExtra("stageID");
        stand = getIntent().getStringExtra("stand");
        // stageId is null here when the screen was opened through start.
        presenter.loadPaperByAge(birthday, examType, sex, stageId);
    }

    /**
     * Left empty, because the paper arrives through showExamInfo.
     */
    @Override
    public void showEntity(String action, BaseEntity entity) {}

    @Override
    public void showExamInfo(ExamBaseEntity info) {
        // Only this branch makes ll_content visible, and onBackPressed reads that visibility to
        // decide whether to ask before leaving.
        if (null != info && null != info.getData()) {
            findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
            // The data is round-tripped through JSON so that whatever type getData returns can be
            // read again as ExamPeqsEntry.
            String json = new Gson().toJson(info.getData());
            entry = new Gson().fromJson(json, ExamPeqsEntry.class);
            titleText.setText(entry.getSubject());
            if (entry.getAllAnswer() != null && entry.getAllAnswer().size() > 0) {
                // Subjects are appended rather than replaced, so a second call would add the
                // subjects again after the first set.
                subjects.addAll(entry.getAllAnswer());
            }
            if (subjects.size() > 0) {
                // position starts at 0, so this shows the first question unless position has
                // already moved.
                showSubject(subjects.get(position));
            }
        } else {
            ConfirmDialog.newInstance("未找到这个年龄段的测评").setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show(getSupportFragmentManager());
        }
    }

    @OnClick({R.id.tv_up, R.id.tv_submit})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                // Example: at position 3, the answer for subject 3 is removed, position becomes 2,
                // and subject 2 is shown with its stored answer highlighted.
                if (position > 0) {
                    selectedAnswers.remove(subjects.get(position).getSubjectID());
                    position--;
                    showSubject(subjects.get(position));
                    // After a step back, position is at most size minus two, so this hides submit.
                    mTvSubmit.setVisibility(position >= subjects.size() - 1 ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.tv_submit:
                // stand is non-null only after startWithStage; otherwise the loaded entry's agesId
                // and an empty string are sent with the answers.
                if ("stand".equals(stand)) {
                    presenter.submitAnswers(entry.getExamID(), selectedAnswers, stageId);
                } else {
                    presenter.submitAnswersWithId(entry.getExamID(), selectedAnswers, "", entry.getAgesId());
                }
                break;
        }
    }

    /**
     * Rebuilt on every showSubject call and given to mRecyclerView, replacing the previous one.
     */
    private c<ExamSubBean.OptionsBean> optionsAdapter;
    private List<ExamSubBean.OptionsBean> options = new ArrayList<>();

    List<ExamSubBean> subjects = new ArrayList<>();
    /**
     * Maps subject id to the chosen option id; a new tap on the same question overwrites its
     * entry.
     */
    HashMap<String, String> selectedAnswers = new HashMap<>();
    /**
     * Index into subjects of the question on screen, read and changed by the click handlers and by
     * the delayed advance.
     */
    int position = 0;

    String placeholder = "";

    /**
     * Example: with position 2 and ten subjects, the header reads 3/10 and the number reads 3、.
     */
    private void showSubject(final ExamSubBean subject) {
        mTvTotal.setText(position + 1 + "/" + subjects.size());
        mTvPosition.setText((position + 1) + "、");
        mTvAnswer.setText(subject.getTitle());

        // options is shared across questions, so it is cleared before the new subject's options
        // are copied in.
        options.clear();
        List<ExamSubBean.OptionsBean> subjectOptions = subject.getOptions();
        options.addAll(subjectOptions);

        optionsAdapter = new c<ExamSubBean.OptionsBean>(R.layout.layout_answer_item, options) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ExamSubBean.OptionsBean option, int position) {

                // The outer position needs qualifying because the parameter named position shadows
                // it; up is shown from the second question onward.
                mTvUp.setVisibility(ExamPeqsByDimensionActivity.this.position > 0 ? View.VISIBLE : View.GONE);

                holder.a(R.id.tv_OptionName, option.getOptionName());
                // An option is highlighted when its id equals the answer stored for this subject,
                // which keeps an earlier choice visible after stepping back.
                if (option.getOptionsID().equals(selectedAnswers.get(subject.getSubjectID()))) {
                    selectedAnswers.put(subject.getSubjectID(), option.getOptionsID());
                    holder.b(R.id.tv_OptionName, true);
                } else {
                    holder.b(R.id.tv_OptionName, false);
                }

                // The image is hidden unless the subject has both a path and size attributes.
                if (TextUtils.isEmpty(subject.getImgPath()) || subject.getImgAttr() == null) {
                    mIvImage.setVisibility(View.GONE);
                } else {
                    try {
                        // imgAttr is converted through JSON to ImgAttrBean so its width and height
                        // can size the Glide load; if this fails, the stack trace is printed and
                        // the view is still made visible.
                        ImgAttrBean imgAttr = new Gson().fromJson(new Gson().toJson((Object) subject.getImgAttr()), ImgAttrBean.class);
                        com.jess.arms.http.imageloader.glide.GlideArms.with(ExamPeqsByDimensionActivity.this).load(subject.getImgPath())
                                .override(imgAttr.getWidth(), imgAttr.getHeight()).into(mIvImage);

                        AutoUtils.auto(mIvImage);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    mIvImage.setVisibility(View.VISIBLE);

                }

                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedAnswers.put(subject.getSubjectID(), option.getOptionsID());
                        // Redraws the list so the tapped option appears selected before the move.
                        notifyDataSetChanged();
                        // Captures the index at tap time, so the run below does nothing if up was
                        // pressed or an earlier tap already advanced within the 100 ms.
                        final int tappedPosition = ExamPeqsByDimensionActivity.this.position;
                        // move on to the next subject shortly after the choice is shown
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first pending move for the tapped subject advances.
                                if (ExamPeqsByDimensionActivity.this.position != tappedPosition) {
                                    return;
                                }
                                mTvSubmit.setVisibility(ExamPeqsByDimensionActivity.this.position >= subjects.size() - 1
                                        ? View.VISIBLE : View.INVISIBLE);
                                // Example: with 10 subjects, a tap on index 9 keeps position at 9
                                // and shows submit, while a tap on index 4 moves to 5 and shows
                                // that question.
                                if (ExamPeqsByDimensionActivity.this.position >= subjects.size() - 1) {
                                    notifyDataSetChanged();
                                } else {
                                    ExamPeqsByDimensionActivity.this.position++;
                                    showSubject(subjects.get(ExamPeqsByDimensionActivity.this.position));
                                }
                            }
                        }, 100);
                    }
                });
            }
        };
        // The layout manager and adapter are set again each time a question is shown.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(optionsAdapter);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public String getPageTitle() {
        return "";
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
    public void showExamError(String message) {
        // Opens the result screen with the message and then finishes; entry must already be loaded
        // to supply its subject and exam id.
        ExamResultActivity.start(ExamPeqsByDimensionActivity.this, entry.getSubject(), entry.getExamID(), message);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.ExamResultEvent(message));
        finish();
    }

    @Override
    public void appendExams(int index, List<ExamIndexInfo.ExamListBean> data) {
    }

    @Override
    public void refreshExams() {
    }

    @Override
    public void showPageError(int index) {
    }

    @Override
    public void showExams(int index, List<ExamIndexInfo.ExamListBean> data) {
    }

    @Override
    public void onBackPressed() {
        // While ll_content is GONE, back exits directly; once showExamInfo has made it visible,
        // the user must confirm a dialog before the screen finishes.
        if (findViewById(R.id.ll_content).getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ConfirmDialog.newInstance("真的放弃当前测试吗？").setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show(getSupportFragmentManager());
        }
    }
}
