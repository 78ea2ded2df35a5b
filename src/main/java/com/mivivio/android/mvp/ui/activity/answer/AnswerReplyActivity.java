/*
 * Lists the current user's answers, with a delete and an edit action per row. initData asks the
 * presenter for the list, and the "UserAskandAnswerMyAnswer" reply refills replyItems in place and
 * calls refreshList. refreshList builds the adapter and its empty-view wrapper on the first call
 * and only notifies on later ones. Deleting asks for confirmation, then calls
 * presenter.deleteReply with the row's newest answer ID. The "HomeCommentajaxDelComment" reply
 * hands a TokenEvent to a_2.a().a, and refreshByBus reloads the list whenever such an event is
 * delivered to it.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAnswerComponent;
import com.mivivio.android.di.module.AnswerModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.model.entity.AnswerReplyBean;
import com.mivivio.android.mvp.model.entity.AnswerReplyInfo;
import com.mivivio.android.mvp.model.entity.AnswerReplyItem;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.AnswerPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AnswerReplyActivity extends MvpBaseActivity<AnswerPresenter> implements AnswerView {

    public static final void start(Context context){
        Intent intent = new Intent(context, AnswerReplyActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    private AnswerReplyInfo replyInfo;
    /**
     * Shared with the adapter: showEntity clears and refills this same list instead of replacing
     * it, so the adapter sees new rows after a notify.
     */
    private List<AnswerReplyItem> replyItems = new ArrayList<>();
    private c<AnswerReplyItem> replyAdapter;
    private com.telrera.recyclerview.f.a_2 emptyWrapperAdapter;
    /**
     * Inflated in getLayoutId and handed to the wrapper when refreshList first runs.
     */
    View emptyView;

    private void refreshList() {
        if (replyAdapter == null) {
            replyAdapter = new c<AnswerReplyItem>(R.layout.fragment_answer_reply_item, replyItems) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final AnswerReplyItem item, int i) {
                    // Rows are numbered from one, e.g. position 0 with title "Tea" reads "1、Tea".
                    holder.a(R.id.tv_title, (i+1)+"、"+item.getAsk_title());

                    // the latest reply is the last entry of the answer list
                    String reply = null;
                    // If the answer or its list is null, or the list is empty so get(-1) fails,
                    // the exception is caught and reply stays null.
                    try {
                        List<AnswerReplyBean.ListBean> replyBeans = item.getAnswer().getList();
                        reply = replyBeans.get(replyBeans.size() - 1).getAcm_content();
                    } catch (Exception e) { }
                    holder.a(R.id.tv_reply, !TextUtils.isEmpty(reply));
                    holder.a(R.id.tv_reply, getResources().getString(R.string.str_answer_reply_content, reply));
                    holder.a(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConfirmDialog.newInstance("确认要删除吗？")
                                    .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Deletes the latest answer shown in the row. Success
                                            // comes back as "HomeCommentajaxDelComment", which
                                            // produces a TokenEvent and so reloads this list.
                                            if (item.getAnswer() == null) {
                                                return;
                                            }
                                            List<AnswerReplyBean.ListBean> answers = item.getAnswer().getList();
                                            if (answers == null || answers.isEmpty()) {
                                                return;
                                            }
                                            presenter.deleteReply(answers.get(answers.size() - 1).getID());
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                        }
                    });
                    // Edit and a tap on the whole row both open AnswerDetailActivity for this
                    // item's ID.
                    holder.a(R.id.iv_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnswerDetailActivity.start(AnswerReplyActivity.this, item.getId());
                        }
                    });
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnswerDetailActivity.start(AnswerReplyActivity.this, item.getId());
                        }
                    });
                }
            };
            // The wrapper, holding replyAdapter and emptyView, is what the RecyclerView gets,
            // which is why later refreshes notify the wrapper rather than replyAdapter.
            emptyWrapperAdapter = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, replyAdapter, emptyView, null);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(emptyWrapperAdapter);
        } else {
            emptyWrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageTitle() {
        return "回答";
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent and given match-parent size in both directions (-1), ready for
        // refreshList.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return R.layout.activity_answer_reply;
    }

    @Override
    public void showPageError(int total) {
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
        showToast(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Also reused by refreshByBus to reload after a TokenEvent.
        presenter.loadMyAnswers();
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
        // Serializing getInfo() back to JSON lets it be parsed into AnswerReplyInfo.
        String json = new Gson().toJson(info.getInfo());
        switch (tag){
            case "HomeCommentajaxDelComment":
                // The list is not edited here; it changes only when a TokenEvent reaches
                // refreshByBus.
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.TokenEvent());
                showToast(info.getInfo().toString());
                break;
            case "UserAskandAnswerMyAnswer":
                // Cleared before parsing, so a parse failure or a null list leaves the list empty
                // instead of showing stale rows.
                replyItems.clear();
                List<AnswerReplyItem> items = null;
                try {
                    replyInfo = new Gson().fromJson(json, AnswerReplyInfo.class);
                    items = replyInfo.getList();
                } catch (Exception e) {

                }
                if(items != null) {
                    replyItems.addAll(items);
                }
                refreshList();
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

    /**
     * Otto calls this for each TokenEvent delivered to this object; it reloads by calling initData
     * with no saved state.
     */
    @Subscribe
    public void refreshByBus(AppEvents.TokenEvent event) {
        initData(null);
    }

}
