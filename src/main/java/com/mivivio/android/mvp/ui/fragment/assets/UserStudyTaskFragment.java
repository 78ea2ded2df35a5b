/*
 * Shows a lesson's homework questions and sends the answers. initData parses the params_ket_list
 * argument as a LessonWorkBean, reads the status and pv_id arguments, and renders the list through
 * showLessonWork. Each row's EditText writes every edit back, either into that row bean's
 * homework_answer or, when the row has none, into typedAnswers keyed by ph_id. The submit click
 * reads those stored answers rather than the views, builds three JSON maps keyed by ph_id and
 * passes them with pv_id to AssetsPresenter.submitHomework. The reply only produces a toast.
 */
package com.mivivio.android.mvp.ui.fragment.assets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.UserStudyPalyInfo;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 课堂作业
 */
public class UserStudyTaskFragment extends MvpBaseFragment<AssetsPresenter> implements AnswerResultView {
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    /**
     * Inflated in createView and passed to the a_2 in showLessonWork, so it must exist before that
     * call.
     */
    private View emptyView;

    /**
     * Parsed from the arguments in initData; it is null when the argument string is null.
     */
    private UserStudyPalyInfo.LessonWorkBean lessonWork;
    /**
     * Replaced each time showLessonWork runs; it is the object set as the RecyclerView's adapter.
     */
    private a_2 adapter;

    /**
     * The single list shared with the c instance and read by the submit click, so rows and the
     * submitted data come from the same beans.
     */
    private List<UserStudyPalyInfo.LessonWorkBean.ListBeanXXX> lessonItems = new ArrayList<>();
    /**
     * Answers typed for items that have no homework_answer, keyed by ph_id.
     */
    private Map<String, String> typedAnswers = new HashMap<>();
    /**
     * Only compared with "2" when a row is bound; at that value the answer fields are disabled.
     */
    private String status = "";
    /**
     * The "" default is overwritten in initData, and getString returns null if the key is missing.
     */
    private String pvId = "";

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Given MATCH_PARENT params by hand because it is inflated without a parent.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return inflater.inflate(R.layout.fragment_user_study_task, null);
    }

    @Override
    public void showStatus(int type) {
    }

    @Override
    public void showResult(int flag, BaseEntity data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String json = getArguments().getString("params_ket_list");
        // Gson returns null for a null JSON string, and showLessonWork treats a null bean as an
        // empty list.
        lessonWork = new Gson().fromJson(json, UserStudyPalyInfo.LessonWorkBean.class);
        status = getArguments().getString("params_ket_status");
        pvId = getArguments().getString("params_ket_pv_id");
        showLessonWork(lessonWork);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAssetsComponent
                .builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    /**
     * Clears and refills lessonItems in place, then builds a new c and a_2 and sets the a_2 on the
     * RecyclerView. A null bean or a null list produces an empty list and hides the submit button.
     */
    public void showLessonWork(UserStudyPalyInfo.LessonWorkBean workBean) {
        lessonItems.clear();
        if (workBean != null) {
            if (workBean.getList() != null) {
                lessonItems.addAll(workBean.getList());
            }
        }

        c<UserStudyPalyInfo.LessonWorkBean.ListBeanXXX> courseAdapter =
                new c<UserStudyPalyInfo.LessonWorkBean.ListBeanXXX>(R.layout.fragment_user_study_task_item, lessonItems) {
                    @Override
                    public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final UserStudyPalyInfo.LessonWorkBean.ListBeanXXX bean, int position) {
                        holder.a(R.id.tv_title, bean.getPh_question());
                        // Rows that already have an answer record show its stored text; rows
                        // without one start empty.
                        if (bean.getHomework_answer() != null) {
                            holder.a(R.id.et_answer, bean.getHomework_answer().getPha_answer());
                        }
                        final EditText editText = ((EditText) holder.a(R.id.et_answer));
                        // Editing is only disabled; the submit button's visibility depends on the
                        // item count alone.
                        if ("2".equals(status)) {
                            editText.setEnabled(false);
                        }
                        // Every edit writes the trimmed text back into the bean's homework_answer,
                        // or into typedAnswers when there is none; submit sends these.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // For example, typing " yes " stores "yes".
                                String answer = s.toString().trim();
                                if (bean.getHomework_answer() != null) {
                                    bean.getHomework_answer().setPha_answer(answer);
                                } else {
                                    // Rows without an answer record keep their text here under
                                    // ph_id, and a later edit overwrites the earlier one.
                                    typedAnswers.put(bean.getPh_id(), answer);
                                }
                            }
                        });
                    }
                };
        // A null callback is passed for the empty view, unlike the course list screen.
        adapter = new a_2<>(recyclerview, courseAdapter, emptyView, null);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // The submit button is shown only when there is at least one question.
        if (lessonItems.size() > 0) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String flag, BaseEntity data) {
        // The reply is only toasted; the answers and the list stay as they are.
        showToast(data.getInfo().toString());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.tv_submit})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // LinkedHashMaps keep lessonItems order in the JSON. For example, item 11 with
                // record 5 and text "x" and item 12 with no record and typed "y" give ph_id
                // {"11":"11","12":"12"}, pha_answer {"11":"x","12":"y"} and pha_id {"11":"5"}.
                Map<String, String> ph_id = new LinkedHashMap<>();
                Map<String, String> pha_answer = new LinkedHashMap<>();
                Map<String, String> pha_id = new LinkedHashMap<>();

                int position = 0;
                for (UserStudyPalyInfo.LessonWorkBean.ListBeanXXX item : lessonItems) {
                    // Every item is keyed by its ph_id, so if two items share a ph_id the later
                    // one overwrites the earlier in all three maps.
                    ph_id.put(item.getPh_id(), item.getPh_id());
                    if (item.getHomework_answer() != null) {
                        pha_answer.put(item.getPh_id(), item.getHomework_answer().getPha_answer());
                        pha_id.put(item.getPh_id(), item.getHomework_answer().getPha_id());
                    } else {
                        // If nothing was typed for this row, typedAnswers has no entry and the
                        // value stored here is null.
                        pha_answer.put(item.getPh_id(), typedAnswers.get(item.getPh_id()));
                    }
                    position++;
                }

                // Each of the three maps is sent as one JSON string field next to pv_id.
                HashMap<String, String> map = new HashMap<>();
                map.put("pv_id", pvId);
                map.put("ph_id", new Gson().toJson(ph_id));// 问题id
                map.put("pha_answer", new Gson().toJson(pha_answer));// 答案
                map.put("pha_id", new Gson().toJson(pha_id));// 记录id

                presenter.submitHomework(map);

                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }
}
