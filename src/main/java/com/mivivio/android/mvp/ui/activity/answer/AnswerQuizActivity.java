/*
 * Loads an existing ask form by the ID in the intent, fills the title, detail and tab list from
 * it, and submits the edited question. initData hides the content and calls presenter.loadAskForm.
 * The presenter answers through showEntity, whose "HomeAskandAnswerToAsk" branch parses the form
 * and runs populateFields; that builds the tab grid once. Checked tabs collect in selectedTabs,
 * and clickBindView joins their IDs into selectedTabId and calls presenter.submitAsk. The
 * "answerToask" reply hands a TokenEvent with that string to a_2.a().a, shows the returned text
 * and closes the screen, while back presses go through a confirmation dialog.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAnswerComponent;
import com.mivivio.android.di.module.AnswerModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.model.entity.AnswerQuizInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.AnswerPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;

import java.util.ArrayList;
import java.util.List;

public class AnswerQuizActivity extends MvpBaseActivity<AnswerPresenter> implements AnswerView {

    /**
     * initData reads the ask ID back from the "ID" extra set here.
     */
    public static final void start(Context context, String askId){
        Intent intent = new Intent(context, AnswerQuizActivity.class);
        intent.putExtra("ID", askId);
        context.startActivity(intent);
    }

    @BindView(R.id.et_titel)
    protected EditText mEtTitle;
    @BindView(R.id.et_detail)
    protected EditText mEtDetail;
    @BindView(R.id.tv_count)
    protected TextView mTvCount;
    @BindView(R.id.recyclerview_tab)
    protected RecyclerView mRecyclerViewTab;

    String askId;
    /**
     * Tabs the user has checked, in check order, which is also the order their IDs are joined at
     * submit; contains and remove rely on TabBean equality through List.
     */
    List<AnswerQuizInfo.TabBean>selectedTabs = new ArrayList<>();
    private AnswerQuizInfo quizInfo;

    /**
     * Seeded from the form's ask_type and changed by row clicks, but rebuilt from selectedTabs at
     * submit; that rebuilt value is what later goes into the TokenEvent.
     */
    private String selectedTabId = "";

    /**
     * Needs quizInfo to be set first; the watcher is attached before the two setText calls so that
     * loading the stored content already updates the counter.
     */
    private void populateFields(){
        selectedTabId = quizInfo.getData().getAsk_type();
        mEtDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the detail length over a 500 limit, e.g. 12 characters give "12/500"; the
                // text itself is not cut here.
                mTvCount.setText(editable.toString().length() + "/500");
            }
        });

        setupTabList();

        mEtTitle.setText(quizInfo.getData().getAsk_title());
        mEtDetail.setText(quizInfo.getData().getAsk_content());
    }

    /**
     * Created on the first setupTabList call only, so later calls keep the adapter over the first
     * quizInfo.getTypes() list.
     */
    private c<AnswerQuizInfo.TabBean> tabAdapter;
    private void setupTabList() {
        if(tabAdapter == null){
            // The override of a fills one row per TabBean with its category name and a checkbox
            // tied to selectedTabs.
            tabAdapter = new c<AnswerQuizInfo.TabBean>(R.layout.layout_answer_tab, quizInfo.getTypes()) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final AnswerQuizInfo.TabBean item, int i) {
                    holder.a(R.id.tv_tab, item.getCategoryName());
                    CheckBox tabBox = (CheckBox) holder.a(R.id.tv_tab);
                    // The listener is cleared before setChecked so that restoring a reused row's
                    // state does not fire the previous item's listener and change selectedTabs.
                    tabBox.setOnCheckedChangeListener(null);
                    // Checked state comes from selectedTabs, not from the view, so rows rebound
                    // after scrolling or notifyDataSetChanged show the right state.
                    tabBox.setChecked(selectedTabs.contains(item));
                    tabBox.setOnCheckedChangeListener((cb, isChecked) -> {
                        if(isChecked){
                            selectedTabs.add(item);
                        } else {
                            selectedTabs.remove(item);
                        }
                    });
                    // A tap on the row itself records only this tab's ID and rebinds all rows; it
                    // leaves selectedTabs, which decides what is submitted, unchanged.
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedTabId = item.getID();
                            notifyDataSetChanged();
                        }
                    });
                }
            };

            // Two rows laid out horizontally, so the tabs form a two-line strip that scrolls
            // sideways.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
            mRecyclerViewTab.setLayoutManager(layoutManager);
            mRecyclerViewTab.setNestedScrollingEnabled(false);
            mRecyclerViewTab.setAdapter(tabAdapter);
        }
    }

    /**
     * The switch handles only tv_submit, the one view bound to this method.
     */
    @OnClick({R.id.tv_submit})
    protected void clickBindView(View view) {
        String title, desc, id, type;
        switch (view.getId()){
            case R.id.tv_submit:
                title = mEtTitle.getText().toString();
                desc = mEtDetail.getText().toString();
                id = quizInfo.getData().getID();
                // An empty form ID is sent as "0".
                if(TextUtils.isEmpty(id)){
                    id = "0";
                }
                // join the IDs of the checked tabs with commas
                selectedTabId = "";
                // Example: tabs with IDs 3 then 7 checked give "3,7"; with none checked the type
                // is the empty string.
                for(AnswerQuizInfo.TabBean tab:selectedTabs){
                    if(TextUtils.isEmpty(selectedTabId)) {
                        selectedTabId += tab.getID();
                    }else {
                        selectedTabId += "," + tab.getID();
                    }
                }
                type = selectedTabId;
                presenter.submitAsk(title, desc, type, id);
                break;
        }

    }

    @Override
    public String getPageTitle() {
        return "提问";
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_answer_quiz;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAnswerComponent
                .builder()
                .init(appComponent)
                .answerModule(new AnswerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The form stays hidden until showEntity receives a response.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        askId = getIntent().getStringExtra("ID");
        presenter.loadAskForm(askId);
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
    public void showEntity(String tag, BaseEntity info) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String json = new Gson().toJson(info.getInfo());
        switch (tag) {
            case "HomeAskandAnswerToAsk":
                quizInfo = new Gson().fromJson(json, AnswerQuizInfo.class);
                populateFields();
                break;
            case "answerToask":
                // Hands a TokenEvent with the submitted tab IDs to a_2.a().a before the screen
                // closes.
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.TokenEvent(selectedTabId));
                showToast(info.getInfo().toString());
                finish();
                break;
        }
    }

    /**
     * AnswerView callbacks this screen does not use are left empty.
     */
    @Override
    public void showAnswers(int mosaicScreenRule, String answerId, List<AnswerBean> response) {

    }

    @Override
    public void refreshAnswers() {

    }

    @Override
    public void appendAnswers(int mosaicScreenRule, String answerId, List<AnswerBean> response) {

    }

    @Override
    public void showAnswerTypes(List<AnswerIndexInfo.TypelistBean> response) {

    }

    @Override
    public void showPageError(int total) {

    }

    /**
     * super is not called, so back never closes the screen by itself; only confirming the dialog
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog.newInstance("问题未提交，确认退出？")
                .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }
}
