/*
 * Lists the signed-in user's own asks and lets each one be opened, edited or deleted. initData
 * asks the presenter for the list, and the reply comes back through showEntity. showEntity
 * converts the info payload into AnswerTaskInfo, refills taskList in place and calls setupAdapter,
 * which either builds the list views on first use or redraws them. Deleting goes through a confirm
 * dialog and presenter.deleteAsk. Its reply builds a TokenEvent, and refreshByBus, which
 * subscribes to that event type, reloads the list.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAnswerComponent;
import com.mivivio.android.di.module.AnswerModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.model.entity.AnswerTaskBean;
import com.mivivio.android.mvp.model.entity.AnswerTaskInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.AnswerPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;

import java.util.ArrayList;
import java.util.List;

public class AnswerAskActivity extends MvpBaseActivity<AnswerPresenter> implements AnswerView {

    @BindView(R.id.recyclerview)
    protected RecyclerView         mRecyclerView;
    /**
     * Inflated in getLayoutId and handed to the wrapper in setupAdapter, so it must exist before
     * the first list reply arrives.
     */
    View                           emptyView;
    /**
     * Backing list for the rows. showEntity clears and refills it but never replaces it, so the
     * object given to the constructor in setupAdapter stays the one that holds the current data.
     */
    private List<AnswerTaskBean>   taskList = new ArrayList<>();
    private c<AnswerTaskBean>   adapter;

    private com.telrera.recyclerview.f.a_2 wrapperAdapter;

    public static final void start(Context context) {
        Intent intent = new Intent(context, AnswerAskActivity.class);
        context.startActivity(intent);
    }


    /**
     * Builds the row binding and the wrapper only once, on the first reply. Every later reply only
     * calls notifyDataSetChanged on the existing wrapper, because taskList has already been
     * refilled by then.
     */
    private void setupAdapter() {
        if(adapter==null) {

            adapter = new c<AnswerTaskBean>(R.layout.fragment_answer_ask_item, taskList) {


                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final AnswerTaskBean item, int position) {
                    holder.a(R.id.tv_title, item.getAsk_title());
                    holder.a(R.id.tv_hits, item.getHits()+"");
                    holder.a(R.id.tv_reply, item.getReplycou()+"");
                    holder.a(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion waits for the user to confirm. item is final so the nested
                            // listeners can capture this row's own id.
                            ConfirmDialog.newInstance("\u786e\u8ba4\u8981\u5220\u9664\u5417\uff1f").setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    presenter.deleteAsk(item.getId());
                                }
                            }).show(getSupportFragmentManager());

                        }
                    });
                    holder.a(R.id.iv_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Edit reopens the quiz screen with this ask's id, while a tap
                            // anywhere else on the row opens its detail page.
                            AnswerQuizActivity.start(AnswerAskActivity.this, item.getId());
                        }
                    });
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnswerDetailActivity.start(AnswerAskActivity.this, item.getId());

                        }
                    });
                }
            };


            wrapperAdapter = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, adapter, emptyView, null);
            // Nested scrolling is turned off so the list does not pass its scroll events up to a
            // scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(wrapperAdapter);

        }else{

            wrapperAdapter.notifyDataSetChanged();

        }



    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The empty view is inflated without a parent, so it is given explicit match-parent layout
        // params; otherwise it would have none when it is attached.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return R.layout.activity_answer_ask;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAnswerComponent.builder()
                .init(appComponent)
                .answerModule(new AnswerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    /**
     * The AnswerView list callbacks do nothing here; this screen draws only from showEntity.
     */
    @Override
    public void showPageError(int total) {

    }

    @Override
    public void appendAnswers(int total, String cond, List<AnswerBean> mList) {

    }

    @Override
    public void showAnswers(int total, String cond, List<AnswerBean> mList) {

    }

    @Override
    public void refreshAnswers() {

    }

    @Override
    public void showEntity(String action, BaseEntity entity) {
        // entity.getInfo() is serialized back to JSON so that Gson can re-read it as a typed class
        // for whichever action arrived.
        String info = new Gson().toJson(entity.getInfo());
        switch (action) {
            case "UserAskandAnswerMyAsk":

                // The old rows are cleared first, so a malformed or missing list leaves the screen
                // empty rather than showing stale asks.
                taskList.clear();
                List<AnswerTaskBean> courseList = null;

                try{
                    AnswerTaskInfo courseEntity = new Gson().fromJson(info, AnswerTaskInfo.class);
                    // A null parse result, such as a JSON null, gives a null list and therefore an
                    // empty screen.
                    courseList = courseEntity == null ? null : courseEntity.getList();
                }catch (JsonSyntaxException e){
                    // malformed list: show it as empty
                }

                if(courseList!=null) {
                    taskList.addAll(courseList);
                }
                setupAdapter();

                break;
            case "HomeAskandAnswerajaxDelAsk":
                // A TokenEvent is handed off after a delete. refreshByBus handles that event type
                // by calling initData again.
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.TokenEvent());
                // The server's info value is shown as-is through its toString.
                showToast(entity.getInfo().toString());
                break;
        }
    }

    @Override
    public void showAnswerTypes(List<AnswerIndexInfo.TypelistBean> typeList) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Also called with null from refreshByBus; it ignores the bundle and only requests the
        // list again.
        presenter.loadMyAsks();
    }

    @OnClick({R.id.iv_answer_quiz})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_answer_quiz:
                // Unlike the row's edit icon, no existing ask's id is passed here.
                AnswerQuizActivity.start(this, "");
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @com.squareup.otto.Subscribe
    public void refreshByBus(AppEvents.TokenEvent event) {
        initData(null);
    }

}
