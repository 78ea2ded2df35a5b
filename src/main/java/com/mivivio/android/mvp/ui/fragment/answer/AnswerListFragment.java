/*
 * Shows a paged list of answer items for one category, chosen by the "flag" argument; for flag "3"
 * it shows a login prompt instead when no user is logged in. The presenter returns the first page
 * through showAnswers, which replaces the list and builds the adapter chain once. Later pages
 * arrive through appendAnswers, and refreshAnswers puts the footer into its end state. The
 * footer's state decides whether scrolling to the end asks for another page. The loading dialog
 * and tag flow are only touched when the host's current page id equals this flag, and a TokenEvent
 * on the bus reloads page 1 with the host's chosen type.
 */
package com.mivivio.android.mvp.ui.fragment.answer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.d.b_2;
import com.telrera.recyclerview.f.c;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAnswerComponent;
import com.mivivio.android.di.module.AnswerModule;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.AnswerPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerIndexActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;
import com.mivivio.android.utils.AppEvents.TokenEvent;
import com.mivivio.android.utils.rxtool.DateTool;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 答疑Fragment
 * </pre>
 */
public class AnswerListFragment extends MvpBaseFragment<AnswerPresenter> implements AnswerView {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ll_nologin)
    protected LinearLayout mLlNotLogin;

    /**
     * Set in onAttach by a plain cast, so the host must be an AnswerIndexActivity or attaching
     * throws ClassCastException; item clicks, loading and tag handling all go through it.
     */
    AnswerIndexActivity indexActivity;
    View emptyView;
    LoadMoreFooterView stateLayout;

    /**
     * Three adapters are chained: answerAdapter binds rows, wrapperAdapter adds the empty view,
     * and refreshAdapter adds the footer; showAnswers builds all three on its first call.
     */
    private com.telrera.recyclerview.a.c answerAdapter;
    /**
     * Final and handed to answerAdapter, so new results are copied into this same list instead of
     * replacing it.
     */
    private final List<AnswerBean> answers = new ArrayList<>();
    private c refreshAdapter;
    private com.telrera.recyclerview.f.a_2 wrapperAdapter;
    /**
     * Last page number requested or received; showAnswers overwrites it with the page the
     * presenter reports, and loadNextPage raises it before asking.
     */
    int page = 1;

    /**
     * flag comes from the arguments and selects the category; extra starts at "0" and is replaced
     * by the host's typeId on each TokenEvent.
     */
    private String flag = "0";
    private String extra = "0";

    /**
     * Does not reset page itself; page goes back to the presenter's value when showAnswers runs.
     */
    private void loadFirstPage() {
        if ("3".equals(flag) && !UserSession.isLoggedIn(getContext())){
            mLlNotLogin.setVisibility(View.VISIBLE);
        }else {
            mLlNotLogin.setVisibility(View.GONE);
            presenter.loadAnswerList(1, flag, extra);
        }
    }

    /**
     * Raises page before the request, so page names the page being fetched even if that fetch
     * fails; from page 1 this asks for page 2.
     */
    private void loadNextPage() {
        page++;
        presenter.loadAnswerListPaged(page, flag, extra);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params, so MATCH_PARENT params are
        // set explicitly to let the empty view fill the list.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您还没有提过问题");
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setTextColor(getResources().getColor(R.color.colorSettingFontC));
        // Created here, before any result arrives, because showAnswers, showPageError and the
        // footer callback all use it.
        stateLayout = new LoadMoreFooterView(getContext());
        return inflater.inflate(R.layout.fragment_answer_list, null);
    }

    @Override
    public void showPageError(int code) {
        // The retry lowers page and then calls loadNextPage, which raises it again, so the same
        // failed page is asked for: a failed page 3 becomes 2 and is then requested as 3.
        stateLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page--;
                loadNextPage();
            }
        });
    }

    @Override
    public void showAnswers(int page, String flag, List<AnswerBean> list) {
        // A new first page replaces all rows, and reset puts the footer back so that load-more can
        // fire again.
        this.page = page;
        answers.clear();
        answers.addAll(list);
        stateLayout.reset();
        // The adapter chain and RecyclerView setup happen only on the first result; later first
        // pages only notify and scroll back to the top.
        if (answerAdapter == null) {
            answerAdapter = new com.telrera.recyclerview.a.c<AnswerBean>(R.layout.layout_answer_list_item, answers) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull AnswerBean item, int position) {
                    holder.a(R.id.tv_title, item.getTitle());
                    holder.a(R.id.tv_desc, item.getContent());
                    holder.a(R.id.tv_name, item.getNickname());
                    holder.a(R.id.tv_answer_number, item.getReplyCnt() + "个回答");
                    holder.a(R.id.tv_time, DateTool.formatDefault(item.getCreated()));
                    holder.a(R.id.tv_count, item.getHits());
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            indexActivity.openDetail(item);
                        }
                    });
                }
            };

            // The empty view's callback reloads the first page, which for flag "3" also repeats
            // the login check.
            wrapperAdapter = new com.telrera.recyclerview.f.a_2<>(mRecyclerView, answerAdapter, emptyView, new com.telrera.recyclerview.d.a_2() {
                @Override
                public void a(@NonNull View view) {
                    loadFirstPage();
                }
            });
            // The footer is put into its loading state before the next page is requested; reset,
            // showEnd and showError change it later.
            refreshAdapter = new c<>(mRecyclerView, wrapperAdapter, stateLayout, new b_2() {
                @Override
                public void a(@NonNull View view) {
                    // only load the next page when the footer is neither in state 2 nor in state 1
                    if (stateLayout != null && stateLayout.state != 2
                            && stateLayout.state != 1) {
                        stateLayout.showLoading();
                        loadNextPage();
                    }
                }
            });
            refreshAdapter.a(2);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(refreshAdapter);
        } else {
            // Both calls move to position 0 with zero offset so that a reloaded list starts at its
            // top; skipped when empty.
            refreshAdapter.notifyDataSetChanged();
            if (answers.size()>0){
                mRecyclerView.scrollToPosition(0);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments must carry "flag": a null flag makes the flag.equals checks in
        // showLoading, hideLoading and showAnswerTypes throw.
        flag = getArguments().getString("flag");
        loadFirstPage();
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injects the presenter, with the module given this fragment as its view.
        DaggerAnswerComponent //如找不到该类,请编译一下项目
                .builder()
                .init(appComponent)
                .answerModule(new AnswerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getContext(), message);
    }

    @Override
    public void showEntity(String flag, BaseEntity entity) {
    }

    @Override
    public void showAnswerTypes(List<AnswerIndexInfo.TypelistBean> list) {
        // Only the fragment whose flag matches the host's current page id updates the host's tag
        // flow.
        if (flag.equals(indexActivity.getCurrentPageId())) {
            indexActivity.setupTagFlow(list);
        }
    }

    @Override
    public void hideLoading() {
        if (flag.equals(indexActivity.getCurrentPageId())) {
            dismissLoading();
        }
    }

    @Override
    public void appendAnswers(int page, String flag, List<AnswerBean> list) {
        // Adds rows without clearing; the page argument is not used, so page keeps the value
        // loadNextPage set.
        stateLayout.reset();
        answers.addAll(list);
        refreshAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAnswers() {
        if (stateLayout != null) {
            stateLayout.showEnd();
        }
    }


    /**
     * Tapping the login prompt opens the login screen through startAndLogout.
     */
    @OnClick({R.id.ll_nologin})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.ll_nologin:
                LoginActivity.startAndLogout(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        if (flag.equals(indexActivity.getCurrentPageId())) {
            showLoadingDialog();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        indexActivity = (AnswerIndexActivity) context;
    }

    @Subscribe
    public void refreshByBus(TokenEvent event){
        // Reloading from page 1 also re-runs the login check for flag "3"; the host's chosen type
        // filters the list.
        extra = indexActivity.typeId;
        loadFirstPage();
    }
}
