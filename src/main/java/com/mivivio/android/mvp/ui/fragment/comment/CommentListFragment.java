/*
 * Shows up to ten comments for one target, identified by the table name and id inside a
 * CommentEntity, with a count header and a footer that opens the full list. newInstance stores the
 * entity as JSON in the arguments, and initData parses it back and calls refresh. refresh fills
 * the shared comments list and builds the adapter chain once. Praise, reply, edit and delete go to
 * the injected presenter, whose showEntity callback hands a RefreshEvent4 to a_2.a().a.
 * commentStatus subscribes to that same event type and reloads page 1, whose result reaches
 * showComments, which refills the same list.
 */
package com.mivivio.android.mvp.ui.fragment.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telrera.recyclerview.a.c;
import com.telrera.recyclerview.f.a_2;
import com.telrera.recyclerview.f.b_2;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerCommentComponent;
import com.mivivio.android.di.module.CommentModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.CommentView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentBean;
import com.mivivio.android.mvp.model.entity.CommentCondBean;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.presenter.CommentPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.comment.CommentListActivity;
import com.mivivio.android.mvp.ui.activity.comment.CommentReplyListActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */

public class CommentListFragment extends MvpBaseFragment<CommentPresenter> implements CommentView {


    @BindView(R.id.recyclerview)
    protected RecyclerView mRecylerView;

    @BindView(R.id.tv_comment_count)
    protected TextView mTvCommentCount;

    /**
     * refresh passes emptyView and footerView into the adapter chain, so both must be inflated
     * before refresh first runs.
     */
    View emptyView;
    View footerView = null;
    /**
     * The outermost adapter is set on the RecyclerView and stays null until refresh builds the
     * chain; loginSuccess checks for that.
     */
    a_2 adapter;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so its root layout params are dropped and
        // MATCH_PARENT params are set explicitly.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_comment, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_more, null);
        // The footer opens CommentListActivity for the same table name and id, and does nothing
        // while no entity has been parsed.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentEntity != null) {
                    CommentListActivity.start(getActivity(), commentEntity.getCond().getTablename(), "" + commentEntity
                            .getCond().getTableid());
                }
            }
        });
        return inflater.inflate(R.layout.fragment_comment_list, null);
    }

    public static Fragment newInstance(CommentEntity commentEntity) {
        Fragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        // The entity travels as JSON under the "comment" key, the key that initData reads back.
        bundle.putString("comment", new Gson().toJson(commentEntity));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is null when the fragment was not made through newInstance, and bad JSON
        // throws. Both cases are swallowed, so commentEntity stays null and nothing is loaded.
        try {
            String comment = getArguments().getString("comment");
            commentEntity = new Gson().fromJson(comment, CommentEntity.class);
        } catch (Exception e) {
            // 参数解析失败时不显示评论
        }
        if (commentEntity != null) {
            refresh(commentEntity);
        }
    }

    /**
     * Supplies the table name and id for reloads, navigation and replies. It stays null if
     * argument parsing fails, and every method that reads it checks for null first.
     */
    private CommentEntity commentEntity;


    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // inject(this) fills this fragment's injected members, and CommentModule receives this
        // fragment as its view.
        DaggerCommentComponent
                .builder()
                .init(appComponent)
                .commentModule(new CommentModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showComments(int page, int total, CommentCondBean cond, List<CommentBean> results) {
        // The first page replaces the visible list, capped at ten. With total 25 and 20 results,
        // 10 rows and the footer show; with total 7, all 7 show and the footer is hidden. The cap
        // tests total rather than results.size(), so Math.min keeps subList in range.
        mTvCommentCount.setText(getResources().getString(R.string.str_exam_comment_count, total + ""));
        comments.clear();
        if (total > 10) {
            comments.addAll(results.subList(0, Math.min(10, results.size())));
            footerView.setVisibility(View.VISIBLE);
        } else {
            comments.addAll(results);
            footerView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The table name and total go out in a CommentCountEvent; any exception from this call,
        // including one from a null cond, is only printed.
        try {
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.CommentCountEvent(cond.getTablename(), total));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: this fragment keeps only the first ten comments, so later pages are never merged
     * in.
     */
    @Override
    public void appendComments(int page, int total, CommentCondBean cond, List<CommentBean> results) {

    }

    @Override
    public void refreshComments() {

    }

    @Override
    public void showEntity(String subTag, BaseEntity entity) {
        // Each successful action hands a RefreshEvent4 to a_2.a().a, and only praise skips the
        // toast. Unknown tags are ignored, and a null subTag throws in the String switch.
        switch (subTag) {
            case "HomeArticleajaxPraise":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                break;
            case "HomeCommentajaxDelComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("删除成功");
                break;
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("回复成功");
                break;
            case "HomeArticleajaxEditComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("修改成功");
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @com.squareup.otto.Subscribe
    public void commentStatus(AppEvents.RefreshEvent4 event) {
        if (commentEntity != null) {
            presenter.loadComments(commentEntity.getCond().getTablename(), commentEntity.getCond().getTableid() + "", 1);
        }
    }

    @com.squareup.otto.Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        // Redraws the rows so the ownership check in bindCommentItem runs again against the newly
        // logged-in user.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    /**
     * The item adapter holds this exact list instance, so refresh and showComments clear and
     * refill it in place; reassigning the field would leave the adapter showing the old list.
     */
    private List<CommentBean> comments = new ArrayList<>();


    /**
     * Both are created together on the first refresh, and a non-null itemAdapter marks the chain
     * as built.
     */
    private c itemAdapter;
    private b_2 loadMoreAdapter;

    @com.squareup.otto.Subscribe
    public void refresh(final CommentEntity entity) {
        if (entity == null) return;
        // The header shows entity.getCount(), which can exceed the number of comments actually
        // delivered.
        mTvCommentCount.setText(getResources().getString(R.string.str_exam_comment_count, entity.getCount() + ""));
        List<CommentBean> comments = entity.getComment();
        // A null comment list keeps the previous rows rather than clearing them.
        if (comments != null) {
            this.comments.clear();
            // With 15 comments, only the first 10 are kept.
            if (comments.size() > 10) {
                this.comments.addAll(comments.subList(0, 10));
            } else {
                this.comments.addAll(comments);
            }
        }
        // Later calls only notify. The first call wraps the item adapter in b_2 together with the
        // footer, then wraps that in a_2 together with emptyView, and installs the result.
        if (itemAdapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            itemAdapter = new c<CommentBean>(R.layout.fragment_guardplan_comment_item, this.comments) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull CommentBean bean, int position) {
                    bindCommentItem(holder, bean, position);
                }
            };
            loadMoreAdapter = new b_2<>(mRecylerView, itemAdapter);
            loadMoreAdapter.a(footerView);
            adapter = new a_2<>(mRecylerView, loadMoreAdapter, emptyView, null);

            mRecylerView.setHasFixedSize(true);
            // Nested scrolling is disabled here, unlike the per-row reply lists, which enable it.
            mRecylerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerView.setLayoutManager(linearLayoutManager);
            mRecylerView.setAdapter(adapter);
        }

        // Footer visibility follows the total count, so a count of 11 shows the footer beside
        // exactly ten rows.
        if (entity.getCount() > 10) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Every bind of a comment row creates a new adapter and layout manager over that bean's own
     * reply list.
     */
    private void setupReplyList(RecyclerView recyclerView, CommentBean bean) {
        List<CommentBean.CommentReplyBean> commentReplyBeans = bean.getCommentReply();

        c replyAdapter = new c<CommentBean.CommentReplyBean>(R.layout.fragment_guardplan_comment_item_reply, commentReplyBeans) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull CommentBean.CommentReplyBean replyBean, int position) {
                // Uids are compared as strings. A reply written by the logged-in user gets the
                // accent colour and "我" in place of the nickname.
                if (UserSession.isLoggedIn(getActivity()) && UserSession.currentUser != null && ("" + UserSession.currentUser.getUid()).equals(replyBean.getUser_uid())) {
                    holder.c(R.id.tv_name, getResources().getColor(R.color.colorAccent));
                    holder.a(R.id.tv_name, getResources().getString(R.string.str_comment_reply_name, "我"));
                } else {
                    holder.a(R.id.tv_name, getResources().getString(R.string.str_comment_reply_name, replyBean.getUser_nickname()));
                }
                holder.a(R.id.tv_content, replyBean.getAcm_content());
                TextView tvContent = (TextView) holder.a(R.id.tv_content);
                // The TextView ends up showing this span, with emoticons scaled by 0.35999998f,
                // against 0.45f for top-level comments.
                SpannableString span = MoonUtil.replaceEmoticons(getActivity(), replyBean.getAcm_content(), 0.35999998f, 0);
                tvContent.setText(span);
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(replyAdapter);
    }

    /**
     * Binds one row and wires its actions; each action handler checks login itself.
     */
    private void bindCommentItem(com.telrera.recyclerview.b.c holder, final CommentBean bean, int position) {
        // 头像
        com.jess.arms.http.imageloader.glide.GlideArms.with(CommentListFragment.this.getActivity()).load(bean.getUser_headimgurl()).placeholder(R.drawable.icon_user_head_default).error(R.drawable.icon_user_head_default).into((ImageView) holder.a(R.id.iv_head));

        // 姓名
        holder.a(R.id.tv_name, bean.getUser_nickname());

        TextView tvContent = (TextView) holder.a(R.id.tv_comment);
        SpannableString span = MoonUtil.replaceEmoticons(getActivity(), bean.getAcm_content(), 0.45f, 0);
        tvContent.setText(span);

        // 添加时间
        holder.a(R.id.tv_time, DateTool.formatTimestamp(bean.getCreated()));

        // Rows are recycled, so both flags are reset to false first and the ownership check below
        // sets exactly one of them to true.
        holder.a(R.id.fl_edit, false);
        holder.a(R.id.fl_comment, false);
        // 点赞及编辑
        if (UserSession.isLoggedIn(CommentListFragment.this.getContext()) && UserSession.currentUser != null && ("" + UserSession.currentUser.getUid()).equals(bean.getUser_uid())) {
            holder.a(R.id.fl_edit, true);
            holder.c(R.id.tv_name, getResources().getColor(R.color.colorAccent));
            holder.a(R.id.tv_name, "我");
        } else {
            holder.a(R.id.fl_comment, true);
            holder.c(R.id.tv_name, getResources().getColor(R.color.colorMyFontA));
            // Only the string "1" counts as praised; any other value, including null, shows the
            // unpraised icon.
            int praiseDrawableRes = "1".equals(bean.getIspraise()) ? R.drawable.icon_comment_praise : R.drawable.icon_comment_praise_un;
            holder.a(R.id.iv_praise, getResources().getDrawable(praiseDrawableRes));
            holder.a(R.id.tv_praisecou, bean.getPraisecou());
        }

        // Listeners are attached whether or not the current user owns the comment.
        holder.a(R.id.iv_praise, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                praiseComment(bean);
            }
        });
        holder.a(R.id.iv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyComment(bean);
            }
        });
        holder.a(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editComment(bean);
            }
        });
        holder.a(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteComment(bean);
            }
        });
        // 回复
        if (bean.getCommentReply() == null || bean.getCommentReply().size() == 0) {
            holder.a(R.id.ll_reply, false);
        } else {
            // Replies are bound only when the list is non-empty. tv_count shows the number of
            // replies loaded with the bean, and a click opens the full reply list.
            RecyclerView recyclerView = (RecyclerView) holder.a(R.id.recyclerview_reply);
            holder.a(R.id.ll_reply, true);
            setupReplyList(recyclerView, bean);
            holder.a(R.id.tv_count, getResources().getString(R.string.str_comment_count, String.valueOf(bean.getCommentReply().size())));
            holder.a(R.id.tv_count, new View.OnClickListener() {// 展开回复列表
                @Override
                public void onClick(View view) {
                    openReplyList(bean);
                }
            });
        }
    }

    private void openReplyList(CommentBean bean) {
        // Without a cond there is no table to open, so the click is ignored.
        if (commentEntity == null || commentEntity.getCond() == null)
            return;
        CommentReplyListActivity.start(getActivity(), commentEntity.getCond().getTablename(), commentEntity.getCond().getTableid() + "", bean.getID());
    }

    /**
     * 评论点赞
     */
    private void praiseComment(CommentBean bean) {
        // Without login the user is sent to LoginActivity.startAndLogout instead of acting, and
        // reply, delete and edit use the same gate.
        if (!UserSession.isLoggedIn(getActivity())) {
            LoginActivity.startAndLogout(getActivity());
        } else {
            // The tag must match a case in showEntity, or a successful praise triggers no reload.
            presenter.praise("HomeArticleajaxPraise",
                    "tbdg_comment", bean.getID());
        }
    }


    /**
     * 回复评论
     */
    private void replyComment(final CommentBean bean) {
        if (!UserSession.isLoggedIn(getActivity())) {
            LoginActivity.startAndLogout(getActivity());
        } else {
            // commentEntity is checked again in onSubmit because the dialog callback runs later.
            if (commentEntity == null)
                return;
            CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    if (commentEntity == null || commentEntity.getCond() == null)
                        return;
                    // The tag must match a case in showEntity for the list to reload after a
                    // successful reply.
                    presenter.addComment("HomeArticleajaxComment",
                            "C21548",
                            commentEntity.getCond().getTableid() + "",
                            bean.getID(),
                            content,
                            bean.getAcm_columnid(),
                            "0");
                }
            }).show(getChildFragmentManager());
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(final CommentBean bean) {
        if (!UserSession.isLoggedIn(getActivity())) {
            LoginActivity.startAndLogout(getActivity());
        } else {
            // Deletion is sent only after the user confirms in the dialog.
            ConfirmDialog.newInstance("确定要删除吗？")
                    .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (commentEntity == null)
                                return;
                            presenter.deleteComment("HomeCommentajaxDelComment",
                                    bean.getID());
                        }
                    })
                    .show(getChildFragmentManager());
        }
    }

    /**
     * 编辑评论
     */
    private void editComment(final CommentBean bean) {
        if (!UserSession.isLoggedIn(getActivity())) {
            LoginActivity.startAndLogout(getActivity());
        } else {
            // The dialog opens prefilled with the comment's current text.
            CommentDialog.newInstance(bean.getAcm_content()).setSubmitListener(new CommentDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    if (bean == null) return;
                    presenter.editComment("HomeArticleajaxEditComment",
                            bean.getID(), content);
                }
            }).show(getChildFragmentManager());
        }
    }
}
