/*
 * Drives a search screen made of a text box, a grid of hot keywords and a results list grouped by
 * category. initData seeds eight default hot keywords, asks the presenter for the server's hot
 * searches, builds the hot grid and starts watching the text box. The presenter answers through
 * showHotSearches and showResult. Each result group carries a category_id that picks its icon and
 * the setup method that fills its nested list, and each nested list shows a short preview with a
 * footer that expands and collapses it. The keyword field is shared state: the text watcher
 * rewrites it on every edit, and the row binders read it to highlight matches.
 */
package com.mivivio.android.mvp.ui.activity.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerOtherComponent;
import com.mivivio.android.di.module.OtherModule;
import com.mivivio.android.mvp.contract2.SearchView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.SearchHotBean;
import com.mivivio.android.mvp.model.entity.SearchInfo;
import com.mivivio.android.mvp.presenter.OtherPresenter;
import com.mivivio.android.mvp.ui.activity.answer.AnswerDetailActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchView so the injected OtherPresenter can push hot keywords, search results,
 * messages and loading state back into this screen.
 */
public class SearchActivity extends MvpBaseActivity<OtherPresenter> implements SearchView {
    @BindView(R.id.et_search)
    protected EditText mEtSearch;

    /**
     * Created once by refreshHotList and reused after that, so a null value is what tells
     * refreshHotList to build the grid.
     */
    protected c<SearchHotBean> hotAdapter;
    @BindView(R.id.recyclerview_hot)
    protected RecyclerView mRecyclerViewHot;
    /**
     * Backing list shared with hotAdapter. It is changed in place rather than replaced, because
     * the adapter keeps this same reference.
     */
    List<SearchHotBean> hotList = new ArrayList<>();
    /**
     * Trimmed current text of the search box, kept in sync by the text watcher. It starts empty,
     * so highlightKeyword changes nothing until the user types.
     */
    private String keyword = "";

    /**
     * Replaced with a new instance on every search result instead of being updated.
     */
    protected c<SearchInfo.ListBean> searchResultAdapter;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent mIntent = new Intent(context, SearchActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Dagger injection fills the presenter, and OtherModule receives this activity as its
        // view, so presenter callbacks arrive here.
        DaggerOtherComponent.builder().appComponent(appComponent).otherModule(new OtherModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These defaults stay on screen until, and unless, the server returns a non-empty hot
        // list.
        hotList.add(new SearchHotBean("厌学", ""));
        hotList.add(new SearchHotBean("断奶", ""));
        hotList.add(new SearchHotBean("专注力", ""));
        hotList.add(new SearchHotBean("家庭教育", ""));
        hotList.add(new SearchHotBean("学习动力", ""));
        hotList.add(new SearchHotBean("亲子关系", ""));
        hotList.add(new SearchHotBean("夫妻关系", ""));
        hotList.add(new SearchHotBean("拖拉", ""));

        // The grid is built on the next line, so the defaults appear at once. If the presenter
        // answers before that, showHotSearches builds the grid through refreshHotList, and the
        // following call only refreshes it.
        presenter.loadHotSearch();
        refreshHotList();
        // Registered last, after the defaults are in place. From here on, every edit updates
        // keyword.
        addSearchTextWatcher();
    }

    @OnClick({R.id.iv_clean, R.id.tv_search})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clearing the text fires the watcher, which empties keyword and hides this clean
                // button.
                mEtSearch.setText("");
                break;
            case R.id.tv_search:
                // Searches with the trimmed text kept by the watcher, not the raw box contents. An
                // empty keyword is passed on as it is.
                presenter.searchKeyword(keyword);
                break;
        }
    }

    @Override
    public void showResult(BaseEntity response) {
        // Round-trips the response info through JSON, so whatever object getInfo returns is mapped
        // onto SearchInfo fields by name.
        String jsStr = new Gson().toJson(response.getInfo());
        SearchInfo searchInfo = new Gson().fromJson(jsStr, SearchInfo.class);
        showSearchResult(searchInfo);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showHotSearches(List<SearchHotBean> list) {
        // An empty server list leaves the current hot keywords on screen, which are the defaults
        // at first. A non-empty list replaces them in place, so hotAdapter sees the change.
        if (list.size() > 0) {
            hotList.clear();
            hotList.addAll(list);
            refreshHotList();
        }
    }

    /**
     * Rebuilds the whole results list for one response and toggles the hot section depending on
     * whether anything came back.
     */
    private void showSearchResult(SearchInfo searchInfo) {
        // A null info or a null list is treated as an empty result rather than failing.
        if (null == searchInfo) {
            searchInfo = new SearchInfo();
        }
        List<SearchInfo.ListBean> list = searchInfo.getList();
        if (null == list) {
            list = new ArrayList<>();
        }
        // No results brings the hot section back and shows a toast. Any result hides the hot
        // section so the groups fill the screen.
        if (list.size() == 0) {
            findViewById(R.id.ll_hot).setVisibility(View.VISIBLE);
            showToast("查询无结果");
        } else {
            findViewById(R.id.ll_hot).setVisibility(View.GONE);
        }

        // One row per category group. The icon starts as the article icon and is swapped for ids
        // 1, 3, 4 and 5, so id 2 and any unknown id keep the article icon.
        searchResultAdapter = new c<SearchInfo.ListBean>(R.layout.layout_search_item, list) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchInfo.ListBean bean, int position) {
                int iconRes = R.drawable.icon_search_article;
                holder.a(R.id.tv_title, bean.getCategory());
                switch (bean.getCategory_id()) {
                    case 1:
                        iconRes = R.drawable.icon_search_experts;
                        break;
                    case 3:
                        iconRes = R.drawable.icon_search_exam;
                        break;
                    case 4:
                        iconRes = R.drawable.icon_search_answer;
                        break;
                    case 5:
                        iconRes = R.drawable.icon_search_course;
                        break;
                }
                holder.a(R.id.iv_icon, iconRes);
                // Each group row holds its own nested list, which setupItemRecycler fills
                // according to the bean's category.
                RecyclerView recyclerView = (RecyclerView) holder.a(R.id.recyclerview_item);
                setupItemRecycler(recyclerView, bean);
            }
        };
        // Nested scrolling is turned off so the outer layout scrolls all the results as one piece.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        mRecyclerView.setAdapter(searchResultAdapter);
    }

    /**
     * Routes by category_id: 2 to short articles, 3 to exams, 4 to questions, and 5 to courses
     * (article data shown with a price). Every other id, including 1, falls through to the expert
     * list.
     */
    private void setupItemRecycler(RecyclerView recyclerView, final SearchInfo.ListBean bean) {
        switch (bean.getCategory_id()) {
            case 2:
                setupShortArticleList(recyclerView, R.layout.layout_search_item_article, bean.getArticleList());
                break;
            case 3:
                setupExamList(recyclerView, R.layout.layout_search_item_exam, bean.getExamList());
                break;
            case 4:
                setupAskList(recyclerView, R.layout.layout_search_item_answer, bean.getAskList());
                break;
            case 5:
                setupArticleList(recyclerView, R.layout.layout_search_item_course, bean.getArticleList());
                break;
            default:
                setupExpertList(recyclerView, R.layout.layout_search_item_experts, bean.getTeacherlist());
        }
    }

    /**
     * Shows the first three articles and, when there are more, adds a footer that toggles between
     * those three and the whole list. shown is the list the adapter holds, so the toggle edits it
     * in place and then notifies. Example with 5 items: the first tap finds a size of 3, which is
     * not above 3, so it loads all 5 and sets the collapse label; the next tap finds 5 and cuts
     * back to 3. Lists of three or fewer get no footer and use the plain adapter.
     */
    private void setupShortArticleList(RecyclerView recyclerView, int res, final List<SearchInfo.ListBean.ArticleListBean> list) {
        final View moreView;
        final List<SearchInfo.ListBean.ArticleListBean> shown = new ArrayList<>();
        // The sublist is copied into shown, so the toggle can clear shown without touching the
        // source list.
        if (list.size() > 3) {
            shown.addAll(list.subList(0, 3));
            moreView = LayoutInflater.from(this).inflate(R.layout.layout_search_more, null);
        } else {
            shown.addAll(list);
            moreView = null;
        }

        c<SearchInfo.ListBean.ArticleListBean> adapter = new c<SearchInfo.ListBean.ArticleListBean>(res, shown) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchInfo.ListBean.ArticleListBean bean, int position) {
                com.jess.arms.http.imageloader.glide.GlideArms.with(SearchActivity.this).load(bean.getImgUrl()).placeholder(R.drawable.icon_not_img).error(R.drawable.icon_not_img).into((ImageView) holder.a(R.id.iv_img));
                ((TextView) holder.a(R.id.tv_title)).setText(Html.fromHtml(highlightKeyword(bean.getTitle())));
                holder.a(R.id.tv_spt_name, bean.getSpt_name());
                holder.a(R.id.tv_hits, bean.getHits() + "小时");
                // Tapping anywhere on the row opens the article detail for the bean's a_id.
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.launch(SearchActivity.this, bean.getA_id());
                    }
                });
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        if (null != moreView) {
            // The footer exists only past the threshold, so only then is the adapter wrapped and
            // the footer attached to the wrapper.
            final com.telrera.recyclerview.f.b_2 wrapperAdapter = new com.telrera.recyclerview.f.b_2<>(recyclerView, adapter);
            wrapperAdapter.a(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown.size() > 3) {
                        shown.clear();
                        shown.addAll(list.subList(0, 3));
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("查看更多");
                    } else {
                        shown.clear();
                        shown.addAll(list);
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("收起更多");
                    }
                    // Notifies the object that was set on the RecyclerView, since that is the one
                    // the view observes.
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same three-item preview and toggle as setupShortArticleList, but the second and third text
     * fields show the price and a learner count instead of the source name and hours.
     */
    private void setupArticleList(RecyclerView recyclerView, int res, final List<SearchInfo.ListBean.ArticleListBean> list) {
        final View moreView;
        final List<SearchInfo.ListBean.ArticleListBean> shown = new ArrayList<>();
        if (list.size() > 3) {
            shown.addAll(list.subList(0, 3));
            moreView = LayoutInflater.from(this).inflate(R.layout.layout_search_more, null);
        } else {
            shown.addAll(list);
            moreView = null;
        }

        c<SearchInfo.ListBean.ArticleListBean> adapter = new c<SearchInfo.ListBean.ArticleListBean>(res, shown) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchInfo.ListBean.ArticleListBean bean, int position) {
                com.jess.arms.http.imageloader.glide.GlideArms.with(SearchActivity.this).load(bean.getImgUrl()).placeholder(R.drawable.icon_not_img).error(R.drawable.icon_not_img).into((ImageView) holder.a(R.id.iv_img));
                ((TextView) holder.a(R.id.tv_title)).setText(Html.fromHtml(highlightKeyword(bean.getTitle())));
                holder.a(R.id.tv_spt_name, "¥ " + bean.getPrice());
                holder.a(R.id.tv_hits, bean.getHits() + "人学习过");
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.launch(SearchActivity.this, bean.getA_id());
                    }
                });
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        if (null != moreView) {
            final com.telrera.recyclerview.f.b_2 wrapperAdapter = new com.telrera.recyclerview.f.b_2<>(recyclerView, adapter);
            wrapperAdapter.a(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown.size() > 3) {
                        shown.clear();
                        shown.addAll(list.subList(0, 3));
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("查看更多");
                    } else {
                        shown.clear();
                        shown.addAll(list);
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("收起更多");
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Question rows show a highlighted title and a reply count, and open the answer detail by id.
     * They use the same three-item preview and toggle as the article lists.
     */
    private void setupAskList(RecyclerView recyclerView, int res, final List<SearchInfo.ListBean.AskListBean> list) {
        final View moreView;
        final List<SearchInfo.ListBean.AskListBean> shown = new ArrayList<>();
        if (list.size() > 3) {
            shown.addAll(list.subList(0, 3));
            moreView = LayoutInflater.from(this).inflate(R.layout.layout_search_more, null);
        } else {
            shown.addAll(list);
            moreView = null;
        }

        c<SearchInfo.ListBean.AskListBean> adapter = new c<SearchInfo.ListBean.AskListBean>(res, shown) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchInfo.ListBean.AskListBean bean, int position) {
                ((TextView) holder.a(R.id.tv_title)).setText(Html.fromHtml(highlightKeyword(bean.getTitle())));
                holder.a(R.id.tv_reply, bean.getReplyCnt() + "条回答");
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnswerDetailActivity.start(SearchActivity.this, bean.getId());
                    }
                });
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        if (null != moreView) {
            final com.telrera.recyclerview.f.b_2 wrapperAdapter = new com.telrera.recyclerview.f.b_2<>(recyclerView, adapter);
            wrapperAdapter.a(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown.size() > 3) {
                        shown.clear();
                        shown.addAll(list.subList(0, 3));
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("查看更多");
                    } else {
                        shown.clear();
                        shown.addAll(list);
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("收起更多");
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Exam rows use the same three-item preview and toggle. The subject is highlighted here, not a
     * title.
     */
    private void setupExamList(RecyclerView recyclerView, int res, final List<SearchInfo.ListBean.ExamListBean> list) {
        final View moreView;
        final List<SearchInfo.ListBean.ExamListBean> shown = new ArrayList<>();
        if (list.size() > 3) {
            shown.addAll(list.subList(0, 3));
            moreView = LayoutInflater.from(this).inflate(R.layout.layout_search_more, null);
        } else {
            shown.addAll(list);
            moreView = null;
        }

        c<SearchInfo.ListBean.ExamListBean> adapter = new c<SearchInfo.ListBean.ExamListBean>(res, shown) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchInfo.ListBean.ExamListBean bean, int position) {
                com.jess.arms.http.imageloader.glide.GlideArms.with(SearchActivity.this).load(bean.getImgUrl()).placeholder(R.drawable.icon_not_img).error(R.drawable.icon_not_img).into((ImageView) holder.a(R.id.iv_img));
                ((TextView) holder.a(R.id.tv_title)).setText(Html.fromHtml(highlightKeyword(bean.getSubject())));
                // Exam type "6" shows the price; every other type shows its type title.
                holder.a(R.id.tv_spt_name, "6".equals(bean.getExamType()) ? "¥" + bean.getPrice() : bean.getExamType_Title());
                holder.a(R.id.tv_hits, bean.getHits() + "人测过");
                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExamDetailActivity.start(SearchActivity.this, bean.getExamType(), bean.getViewID(), bean.getApi_name());
                    }
                });
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        if (null != moreView) {
            final com.telrera.recyclerview.f.b_2 wrapperAdapter = new com.telrera.recyclerview.f.b_2<>(recyclerView, adapter);
            wrapperAdapter.a(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown.size() > 3) {
                        shown.clear();
                        shown.addAll(list.subList(0, 3));
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("查看更多");
                    } else {
                        shown.clear();
                        shown.addAll(list);
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("收起更多");
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Experts preview only one row instead of three, and the toggle tests against 1. With 4
     * experts, the first tap shows all 4 and the next tap returns to 1.
     */
    private void setupExpertList(RecyclerView recyclerView, int res, final List<SearchInfo.ListBean.TeacherlistBean> list) {
        final View moreView;
        final List<SearchInfo.ListBean.TeacherlistBean> shown = new ArrayList<>();
        if (list.size() > 1) {
            shown.addAll(list.subList(0, 1));
            moreView = LayoutInflater.from(this).inflate(R.layout.layout_search_more, null);
        } else {
            shown.addAll(list);
            moreView = null;
        }

        c<SearchInfo.ListBean.TeacherlistBean> adapter = new c<SearchInfo.ListBean.TeacherlistBean>(res, shown) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchInfo.ListBean.TeacherlistBean bean, int position) {
                // The avatar is cropped to a circle, and the default head image shows while it
                // loads and if it fails.
                com.jess.arms.http.imageloader.glide.GlideArms.with(SearchActivity.this)
                        .load(bean.getFaceimg())
                        .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
                        .placeholder(R.drawable.icon_user_head_default)
                        .error(R.drawable.icon_user_head_default)
                        .into((ImageView) holder.a(R.id.iv_head));
                // Specialty and style are built from string resources before highlighting, so the
                // keyword can match inside the resource text as well as inside the bean value. The
                // time line below is formatted but not highlighted.
                holder.a(R.id.tv_name, bean.getName());
                ((TextView) holder.a(R.id.tv_sub)).setText(Html.fromHtml(
                        highlightKeyword(getResources().getString(R.string.str_jobforte, bean.getJobforte()))));
                ((TextView) holder.a(R.id.tv_style)).setText(
                        Html.fromHtml(highlightKeyword(getResources().getString(R.string.str_jobstyle, bean.getJobstyle()))));
                holder.a(R.id.tv_time, getResources().getString(R.string.str_timeco, bean.getTimeco()));

                holder.a().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MakeSelectTimeActivity.start(SearchActivity.this, bean.getId());
                    }
                });
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        if (null != moreView) {
            final com.telrera.recyclerview.f.b_2 wrapperAdapter = new com.telrera.recyclerview.f.b_2<>(recyclerView, adapter);
            wrapperAdapter.a(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown.size() > 1) {
                        shown.clear();
                        shown.addAll(list.subList(0, 1));
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("查看更多");
                    } else {
                        shown.clear();
                        shown.addAll(list);
                        ((TextView) moreView.findViewById(R.id.tv_search_more)).setText("收起更多");
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Replaces every exact, case-sensitive occurrence of keyword with str_replace formatted around
     * the keyword. Callers pass the result to Html.fromHtml, so that resource's markup decides how
     * a match looks. An empty or null keyword or content returns content unchanged. Because
     * keyword tracks the box, rows bound after the user edits the text highlight the new text, not
     * the text that was searched.
     */
    @SuppressLint({"StringFormatInvalid", "LocalSuppress"})
    private String highlightKeyword(String content) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(content)) {
            return content.replace(keyword, getResources().getString(R.string.str_replace, keyword));
        }
        return content;
    }

    private void addSearchTextWatcher() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so a box holding only spaces counts as empty.
                keyword = editable.toString().toString().trim();
                // The clean button is visible only while the box holds non-blank text.
                if (keyword.length() > 0) {
                    findViewById(R.id.iv_clean).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_clean).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The first call builds the grid over hotList. Later calls only notify, which relies on
     * hotList being changed in place.
     */
    private void refreshHotList() {
        if (null == hotAdapter) {
            hotAdapter = new c<SearchHotBean>(R.layout.layout_search_hot, hotList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final SearchHotBean item, int position) {
                    holder.a(R.id.tv_message, item.getWd());
                    // Tapping a hot word puts it in the box, which fires the watcher and sets
                    // keyword so results highlight it. It then moves the cursor to the end and
                    // searches that word at once.
                    holder.a(R.id.tv_message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEtSearch.setText(item.getWd());
                            mEtSearch.setSelection(item.getWd().length());
                            presenter.searchKeyword(item.getWd());
                        }
                    });
                }
            };
            // Lays out three hot keywords per row.
            mRecyclerViewHot.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerViewHot.setNestedScrollingEnabled(false);
            mRecyclerViewHot.setAdapter(hotAdapter);
        } else {
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void showLoading() {
        // Loading state uses the base activity's dialog helpers.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
