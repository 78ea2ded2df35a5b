/*
 * Runs a questionnaire one subject at a time from the JSON handed over in the "result" extra.
 * initData parses it into peqsEntry and copies its subjects into subjects, then showSubject draws
 * subjects[position] with a new option adapter. Tapping an option stores it in selectedAnswers
 * under the subject id and, after a short delay, moves position forward. tv_up moves back, and
 * tv_submit sends the whole map to the presenter. position, subjects and selectedAnswers are the
 * state these steps read and change.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.app.Activity;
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
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.model.entity.ExamPeqsEntry;
import com.mivivio.android.mvp.model.entity.ExamSubBean;
import com.mivivio.android.mvp.model.entity.ImgAttrBean;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamPeqsActivity extends MvpBaseActivity<ExamPresenter> implements ExamView
{
    @BindView(R.id.tv_posion)
    protected TextView mTvPosition;
    @BindView(R.id.tv_total)
    protected TextView mTvTotal;
    @BindView(R.id.tv_answer)
    protected TextView mTvAnswer;

    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;

    @BindView(R.id.tv_up)
    protected TextView mTvUp;

    @BindView(R.id.iv_img)
    protected ImageView mIvImage;

    @BindView(R.id.recyclerview_answer)
    protected RecyclerView mRecyclerView;
    private List<ExamSubBean.OptionsBean> currentOptions = new ArrayList<>();
    private c<ExamSubBean.OptionsBean> answerAdapter;
    private ExamPeqsEntry peqsEntry;

    /**
     * result must be JSON that Gson can parse into ExamPeqsEntry; ExamDetailActivity passes the
     * info of its getExamPeqs response.
     */
    public static final void start(Activity activity, String result)
    {
        Intent intent = new Intent(activity, ExamPeqsActivity.class);
        intent.putExtra("result", result);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_exam_peqs;
    }

    List<ExamSubBean> subjects = new ArrayList<>();
    // subject id -> chosen option id
    HashMap<String, String> selectedAnswers = new HashMap<>();
    /**
     * Index of the subject on screen; it changes only in the delayed advance inside showSubject
     * and in the tv_up handler.
     */
    int position = 0;
    String note = "";

    private void showSubject(final ExamSubBean subject)
    {
        // The counters are 1-based: position 2 out of 10 subjects shows "3/10" and "3".
        mTvTotal.setText((position + 1) + "/" + subjects.size());
        mTvPosition.setText((position + 1) + "");
        mTvAnswer.setText(subject.getTitle());
        // The option list is refilled in place and a new adapter is built over it on every call,
        // so that adapter's callbacks capture this call's subject.
        currentOptions.clear();
        List<ExamSubBean.OptionsBean> optionsBeanList = subject.getOptions();
        if (optionsBeanList != null)
        {
            currentOptions.addAll(optionsBeanList);
        }
        answerAdapter = new c<ExamSubBean.OptionsBean>(R.layout.layout_answer_item, currentOptions) {

            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final ExamSubBean.OptionsBean item, int i)
            {
                // The back control is shown on every subject except the first.
                mTvUp.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                holder.a(
                        R.id.tv_OptionName,
                        item.getOptionName()
                );
                // The flag passed for the option view is true only when this option's id is the
                // one stored for the subject; putting the same id again leaves the map unchanged.
                if (item.getOptionsID().equals(selectedAnswers.get(subject.getSubjectID())))
                {
                    selectedAnswers.put(subject.getSubjectID(), item.getOptionsID());
                    holder.b(R.id.tv_OptionName,true);
                }
                else
                {
                    holder.b(R.id.tv_OptionName,false);
                }

                // The image shows only when the subject has both a path and size attributes.
                // imgAttr is round-tripped through Gson to read it as an ImgAttrBean, whose width
                // and height size the load. A failure there is only printed, and the image view is
                // still made visible.
                if (!TextUtils.isEmpty(subject.getImgPath()) && subject.getImgAttr()!=null)
                {
                    try
                    {
                        ImgAttrBean bean=new Gson().fromJson(new Gson().toJson((Object) subject.getImgAttr()), ImgAttrBean.class);
                        com.jess.arms.http.imageloader.glide.GlideArms.with(ExamPeqsActivity.this).load(subject.getImgPath()).override(bean.getWidth(), bean.getHeight()).into(mIvImage);
                        AutoUtils.auto(mIvImage);

                    }
                    catch (Exception e)
                    {
                        ThrowableExtension.printStackTrace(e);
                    }
                    mIvImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    mIvImage.setVisibility(View.GONE);
                }

                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // The choice is stored before the redraw so the rebind marks the tapped
                        // option.
                        selectedAnswers.put(subject.getSubjectID(), item.getOptionsID());
                        notifyDataSetChanged();
                        // For example two quick taps on subject 3 post two steps: the first moves
                        // position to 4, and the second finds 4 != 3 and does nothing.
                        final int tappedPosition = position;
                        // move on to the next subject after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                // Only the first pending move for the tapped subject advances.
                                if (position != tappedPosition)
                                {
                                    return;
                                }
                                // On the last subject the submit button appears and the list is
                                // only redrawn; on any other subject the next one is shown. With
                                // 10 subjects a tap at position 9 shows submit, while a tap at
                                // position 3 shows the subject at position 4.
                                mTvSubmit.setVisibility(position >= subjects.size() - 1 ? View.VISIBLE : View.GONE);
                                if(position >= subjects.size() - 1)
                                {
                                    notifyDataSetChanged();
                                }else
                                {
                                    showSubject(subjects.get(++position));
                                }

                            }
                        },100);

                    }
                });
            }

        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ExamPeqsActivity.this));
        mRecyclerView.setAdapter(answerAdapter);
    }

    @Override
    public void showPageError(int examType)
    {

    }

    @Override
    public void showExams(int page, List<ExamIndexInfo.ExamListBean> exams)
    {

    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity entity)
    {

    }

    @Override
    public void showMessage(@NonNull String message)
    {
        showToast(message);
    }

    @Override
    public void showEntity(String task, BaseEntity entity)
    {

    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void appendExams(int page, List<ExamIndexInfo.ExamListBean> exams)
    {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        String result = getIntent().getStringExtra("result");
        // If the extra is null, fromJson returns null, subjects stays empty and nothing is drawn.
        peqsEntry = new Gson().fromJson(result, ExamPeqsEntry.class);
        if (peqsEntry != null && peqsEntry.getAllAnswer() != null)
        {
            subjects.clear();
            subjects.addAll(peqsEntry.getAllAnswer());
        }
        if (subjects.size() > 0)
        {
            findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
            showSubject(subjects.get(position));
        }
    }

    @Override
    public void showExamError(String result)
    {
        // The string given here is passed on as the result for ExamResultActivity together with
        // the exam's subject and id. This screen then finishes, so back does not return to the
        // questionnaire.
        ExamResultActivity.start(this, peqsEntry.getSubject(), peqsEntry.getExamID(), result);
        finish();
    }

    @Override
    public void refreshExams()
    {

    }


    @OnClick({
            R.id.tv_submit,
            R.id.tv_up
    })
    protected void clickBindView(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_up:
                if (position > 0)
                {
                    // Stepping back first drops the answer for the subject being left. The earlier
                    // subject's stored choice stays and is marked again when its options are
                    // bound.
                    selectedAnswers.remove(subjects.get(position).getSubjectID());
                    showSubject(subjects.get(--position));
                    // After the decrement position is below the last index, so this hides the
                    // submit button while keeping its space.
                    mTvSubmit.setVisibility(position >= subjects.size() - 1 ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            case R.id.tv_submit:

                // selectedAnswers maps subject id to chosen option id; the two trailing arguments
                // are sent as empty strings.
                presenter.submitAnswersWithId(peqsEntry.getExamID(), selectedAnswers, "", "");


                break;
        }
    }

    @Override
    public String getPageTitle()
    {
        return peqsEntry != null ? peqsEntry.getSubject() : "";
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();

    }

    @Override
    public void onBackPressed()
    {
        // Back leaves directly only while the content is hidden. Otherwise a confirmation dialog
        // has to be accepted before finishing, and dismissing it keeps the questionnaire open.
        if (findViewById(R.id.ll_content).getVisibility() == View.GONE)
        {
            super.onBackPressed();
        }
        else
        {
            ConfirmDialog.newInstance("真的放弃当前测试吗？")
                    .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm()
                        {
                            ExamPeqsActivity.this.finish();
                        }
                    })
                    .show(getSupportFragmentManager());

        }
    }

}
