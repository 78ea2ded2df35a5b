/*
 * Shows a paged list of comments for the table name and id passed in the launch intent, each with
 * its own nested reply list, and lets a logged-in user add, reply to, edit, delete and praise
 * comments through the injected presenter. The presenter calls back into showComments to replace
 * the shared comments list and into appendComments to extend it. Both feed the one list that the
 * adapter built in setupAdapter renders. A successful change ends in a RefreshEvent4 that
 * commentStatus handles by reloading page 1, so the list is rebuilt from the server rather than
 * patched locally. condBean, the table reference that reply and praise actions need, is only known
 * after a page has arrived.
 */
package com.mivivio.android.mvp.ui.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.b.c;
import com.mivivio.android.R;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.di.component.DaggerCommentComponent;
import com.mivivio.android.di.module.CommentModule;
import com.mivivio.android.mvp.contract2.CommentView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentBean;
import com.mivivio.android.mvp.model.entity.CommentCondBean;
import com.mivivio.android.mvp.presenter.CommentPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.widget.LoadMoreFooterView;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends MvpBaseActivity<CommentPresenter> implements CommentView {

    /**
     * Opens the screen for the given table name and id; initData reads the same two extra keys, so
     * the key strings here and there must match.
     */
    public static final void start(Context context, String tableName, String tableId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("tablename", tableName);
        intent.putExtra("tableid", tableId);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecylerView;
    @BindView(R.id.tv_comment_count)
    protected TextView mTvCommentCount;
    @BindView(R.id.iv_bottom_praise)
    protected ImageView mIvBottomPraise;

    /**
     * Table reference returned with a page. It stays null until showComments receives a non-null
     * one, and the reply, new comment and bottom praise actions do nothing while it is null.
     */
    private CommentCondBean condBean;
    private com.telrera.recyclerview.f.a_2 refreshHelper;
    private com.telrera.recyclerview.f.c loadMoreAdapter;
    /**
     * Created once in setupAdapter over the comments list; later loads only notify
     * loadMoreAdapter, so comments must remain the same list instance.
     */
    private com.telrera.recyclerview.a.c commentAdapter;

    /**
     * Last page number reported by the presenter. The load-more callback pre-increments it before
     * requesting, and showComments and appendComments overwrite it with the page actually
     * returned.
     */
    private int pageIndex = 1;
    private int commentCount = 0;
    String tableName;
    String tableId;
    /**
     * Backing list shared with commentAdapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private List<CommentBean> comments = new ArrayList<>();

    /**
     * Both are created in getLayoutId, so they exist by the time setupAdapter passes them to the
     * list wrappers.
     */
    View emptyView;
    LoadMoreFooterView statusView;

    /**
     * Puts a fresh vertical list over the comment's replies into the nested RecyclerView each time
     * a row is bound; each reply row gets the replier's nickname through a formatted string
     * resource for tv_name and the reply text for tv_content.
     */
    private void bindReplies(RecyclerView recyclerview, CommentBean comment) {
        List<CommentBean.CommentReplyBean> commentReply = comment.getCommentReply();

        com.telrera.recyclerview.a.c<CommentBean.CommentReplyBean> adapter = new com.telrera.recyclerview.a.c<CommentBean.CommentReplyBean>(R.layout.fragment_guardplan_comment_item_reply, commentReply) {

            @Override
            public void a(@android.support.annotation.NonNull c viewHolder, @android.support.annotation.NonNull CommentBean.CommentReplyBean reply, int position) {
                viewHolder.a(R.id.tv_name, getResources().getString(R.string.str_comment_reply_name, reply.getUser_nickname()));
                viewHolder.a(R.id.tv_content, reply.getAcm_content());
            }
        };

        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // A new adapter replaces any earlier one on every bind, so a recycled row never keeps
        // another comment's replies.
        recyclerview.setAdapter(adapter);

    }

    /**
     * Binds one top-level comment row: avatar, name, text and formatted time, then one of two
     * button groups chosen by ownership, the action listeners, and the reply block. It is the only
     * row binding, called from the adapter built in setupAdapter.
     */
    private void convertComment(c viewHolder, final CommentBean item, int position) {
        com.jess.arms.http.imageloader.glide.GlideArms.with(CommentListActivity.this).load(item.getUser_headimgurl())
                .placeholder(R.drawable.icon_user_head_default)
                .error(R.drawable.icon_user_head_default)
                .into((ImageView) viewHolder.a(R.id.iv_head));
        viewHolder.a(R.id.tv_name, item.getUser_nickname());
        viewHolder.a(R.id.tv_comment, item.getAcm_content());
        viewHolder.a(R.id.tv_time, DateTool.formatTimestamp(item.getCreated()));
        //隐藏按钮布局
        viewHolder.a(R.id.fl_edit, false);
        // Both groups are reset first because rows are recycled; otherwise a row reused from the
        // other case would keep its old group.
        viewHolder.a(R.id.fl_comment, false);

        // Ownership test: the current user's uid is turned into a string and compared with the
        // comment's user_uid string, so a logged-out session or a null currentUser falls to the
        // other branch.
        if (UserSession.isLoggedIn(this) && (UserSession.currentUser != null && ("" + UserSession.currentUser.getUid()).equals(item.getUser_uid()))) {
            viewHolder.a(R.id.fl_edit, true);
            viewHolder.c(R.id.tv_name, getResources().getColor(R.color.colorAccent));
            // For the user's own comment the nickname is replaced by this fixed string, drawn in
            // the accent color.
            viewHolder.a(R.id.tv_name, "我");
        } else {
            viewHolder.a(R.id.fl_comment, true);
            viewHolder.c(R.id.tv_name, getResources().getColor(R.color.colorMyFontA));
            // The filled praise drawable is used only when ispraise equals "1"; any other value,
            // null included, gives the unpraised one.
            viewHolder.a(R.id.iv_praise, getResources().getDrawable("1".equals(item.getIspraise()) ? R.drawable.icon_comment_praise : R.drawable.icon_comment_praise_un));
            viewHolder.a(R.id.tv_praisecou, item.getPraisecou());
        }
        viewHolder.a(R.id.iv_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again at click time because the session can change after the
                // row was bound; a logged-out click goes to LoginActivity instead.
                if (!UserSession.isLoggedIn(activity)) {
                    LoginActivity.startAndLogout(activity);
                    return;
                }
                // The praise shows in the list only after showEntity triggers the page 1 reload.
                presenter.praise("HomeArticleajaxPraise", "tbdg_comment", item.getID());
            }
        });
        viewHolder.a(R.id.iv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn(activity)) {
                    LoginActivity.startAndLogout(activity);
                    return;
                }
                // Replying needs the table reference, so before any page has arrived the click
                // does nothing.
                if (condBean != null) {
                    CommentDialog.newInstance("")
                            .setSubmitListener(new CommentDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    if (condBean != null) {
                                        // A reply is sent with this comment's ID as parent and its
                                        // column id; the top-level form in onClickBincView sends
                                        // "0" as parent and an empty column id instead.
                                        presenter.addComment("HomeArticleajaxComment", condBean.getTablename(), "" + condBean.getTableid(), item.getID(), content, item.getAcm_columnid(), "0");
                                    }
                                }
                            })
                            .show(getSupportFragmentManager());
                }
            }
        });
        viewHolder.a(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn(activity)) {
                    LoginActivity.startAndLogout(activity);
                    return;
                }
                // The edit dialog opens prefilled with the comment's current text.
                CommentDialog.newInstance(item.getAcm_content())
                        .setSubmitListener(new CommentDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(String content) {
                                presenter.editComment("HomeArticleajaxEditComment", item.getID(), content);
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        });
        viewHolder.a(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn(activity)) {
                    LoginActivity.startAndLogout(activity);
                    return;
                }
                ConfirmDialog.newInstance("确定要删除吗？")
                        .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Deletion runs only after the confirm dialog reports
                                // confirmation.
                                presenter.deleteComment("HomeCommentajaxDelComment", item.getID());
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        });
        //子评论
        if (item.getCommentReply() == null || item.getCommentReply().size() == 0) {
            // A null and an empty reply list both hide the reply block.
            viewHolder.a(R.id.ll_reply, false);
        } else {
            RecyclerView commentRecylerView = (RecyclerView) viewHolder.a(R.id.recyclerview_reply);
            viewHolder.a(R.id.ll_reply, true);
            bindReplies(commentRecylerView, item);

            // The count comes from the replies embedded in this comment, e.g. 3 embedded replies
            // give the value "3" in the label.
            viewHolder.a(R.id.tv_count, getResources().getString(R.string.str_comment_count, String.valueOf(item.getCommentReply().size())));
            viewHolder.a(R.id.tv_count, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The full reply list needs the table reference plus this comment's ID, so
                    // nothing opens before condBean is known.
                    if (condBean != null)
                        CommentReplyListActivity.start(CommentListActivity.this, condBean.getTablename(), "" + condBean.getTableid(), item.getID());
                }
            });
        }
    }

    /**
     * Updates the count label, then on the first call builds the row adapter and both list
     * wrappers and installs the outer one on the RecyclerView; later calls only notify that
     * wrapper, since the row adapter already holds the comments list.
     */
    private void setupAdapter() {
        mTvCommentCount.setText(getResources().getString(R.string.str_exam_comment_count, "" + commentCount));

        if (commentAdapter == null) {
            this.commentAdapter = new com.telrera.recyclerview.a.c<CommentBean>(R.layout.fragment_guardplan_comment_item, comments) {
                @Override
                public void a(@android.support.annotation.NonNull c viewHolder, @android.support.annotation.NonNull CommentBean item, int position) {
                    convertComment(viewHolder, item, position);
                }
            };
            // emptyView and statusView come from getLayoutId; the RecyclerView is given
            // loadMoreAdapter, not commentAdapter, so data changes are announced through
            // loadMoreAdapter.
            refreshHelper = new com.telrera.recyclerview.f.a_2(mRecylerView, commentAdapter, emptyView, null);
            loadMoreAdapter = new com.telrera.recyclerview.f.c(mRecylerView, refreshHelper, statusView, new com.telrera.recyclerview.d.b_2() {
                @Override
                public void a(@android.support.annotation.NonNull View v) {
                    // only request the next page when the footer is neither loading nor finished
                    if (statusView != null && statusView.state != 2 && statusView.state != 1) {
                        statusView.showLoading();
                        // Pre-increment asks for the page after the last one shown, e.g. 2 after
                        // the first load; appendComments later stores the page the presenter
                        // reports.
                        presenter.loadComments(tableName, tableId, ++pageIndex);
                    }
                }
            });

            loadMoreAdapter.a(2);
            // The outer list has nested scrolling off, while each reply list in bindReplies turns
            // it on.
            mRecylerView.setNestedScrollingEnabled(false);

            //线性展示
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecylerView.setLayoutManager(linearLayoutManager);
            mRecylerView.setAdapter(loadMoreAdapter);
        } else {
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so match-parent layout params are set explicitly for the
        // empty-state view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_comment, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new LoadMoreFooterView(this);
        return R.layout.activity_comment_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Content stays hidden until showComments makes it visible on the first successful page.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        tableName = getIntent().getStringExtra("tablename");
        tableId = getIntent().getStringExtra("tableid");
        // The first request uses page 1, the initial pageIndex.
        presenter.loadComments(tableName, tableId, pageIndex);
    }

    @Override
    public String getPageTitle() {
        return "全部评论";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the injector with this activity as the view and injects the presenter used by
        // every action here.
        DaggerCommentComponent //如找不到该类,请编译一下项目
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

    @OnClick(R.id.ll_comment_bottom)
    protected void onClickBincView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_bottom:
                if (!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                    return;
                }
                if (condBean != null) {
                    CommentDialog.newInstance("")
                            .setSubmitListener(new CommentDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    if (condBean != null) {
                                        // Top-level comment: parent "0" and an empty column id,
                                        // unlike the reply path in convertComment.
                                        presenter.addComment("HomeArticleajaxComment", condBean.getTablename(), "" + condBean.getTableid(), "0", content, "", "0");
                                    }
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
        }
    }

    @OnClick(R.id.iv_bottom_praise)
    protected void onClickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_praise:
                // The whole-item praise needs the table reference and is sent only for the table
                // name "Z00039"; any other table name does nothing.
                if (condBean == null) return;
                String tableName = condBean.getTablename();
                if ("Z00039".equals(tableName)) {
                    // Praises the item itself by table id; the result returns to showEntity under
                    // HomeArticleajaxPraise_obj.
                    presenter.praise("HomeArticleajaxPraise_obj", "tbdg_articles", "" + condBean.getTableid());
                }
                break;
        }
    }


    @com.squareup.otto.Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        // After login the rows are rebound so the ownership test in convertComment picks the right
        // button group; before the first page the adapter does not exist and nothing happens.
        if (loadMoreAdapter != null) {
            loadMoreAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles a first load and every reload after an action: shows the content, writes the total
     * into the bottom label and the title, resets the footer, and replaces the list.
     */
    @Override
    public void showComments(int pageIndex, int totalCount, CommentCondBean condBean, List<CommentBean> dataList) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        mTvCommentCount.setText(getResources().getString(R.string.str_exam_comment_count, "" + totalCount));
        statusView.reset();
        titleText.setText("全部评论 (" + totalCount + ")");

        // A null condBean keeps the earlier one, so the actions stay available when a reload
        // arrives without it.
        if (condBean != null) {
            this.condBean = condBean;
        }
        this.commentCount = totalCount;
        this.pageIndex = pageIndex;
        // Cleared and refilled in place so commentAdapter keeps its list reference.
        comments.clear();
        comments.addAll(dataList);

        // If no page has ever carried a condBean, this.condBean is null and the call throws; the
        // catch keeps setupAdapter below running.
        try {
            com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.CommentCountEvent(this.condBean.getTablename(), commentCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupAdapter();
    }

    @Override
    public void appendComments(int pageIndex, int totalCount, CommentCondBean condBean, List<CommentBean> dataList) {
        // Adds a further page to the end; it uses loadMoreAdapter directly and so relies on
        // showComments having run first to create it.
        this.pageIndex = pageIndex;
        statusView.reset();
        comments.addAll(dataList);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComments() {
        // Puts the footer into its end state.
        statusView.showEnd();
    }

    @Override
    public void showEntity(String apiClass, BaseEntity baseEntity) {
        // Every successful comment add, edit, delete or praise posts RefreshEvent4, which
        // commentStatus answers by reloading page 1.
        switch (apiClass) {
            case "HomeArticleajaxComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("回复成功");
                break;
            case "HomeArticleajaxEditComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("修改成功");
                break;
            case "HomeCommentajaxDelComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("删除成功");
                break;
            case "HomeArticleajaxPraise":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                break;
            case "HomeArticleajaxPraise_obj":
                // Any "y" in the info text counts as praised; the PraiseEvent carries that flag
                // with the table name to the handler that swaps the bottom icon.
                String info = baseEntity.getInfo().toString();
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.PraiseEvent(condBean.getTablename(), info.contains("y")));
                break;
        }
    }

    @com.squareup.otto.Subscribe
    public void loginSuccess(AppEvents.PraiseEvent event) {
        // Only for the table name the bottom praise button accepts is the icon switched to filled
        // or unfilled.
        if ("Z00039".equals(event.tableName)) {
            if (event.praised) {
                mIvBottomPraise.setImageResource(R.drawable.icon_comment_praise);
            } else {
                mIvBottomPraise.setImageResource(R.drawable.icon_comment_praise_un);
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @com.squareup.otto.Subscribe
    public void commentStatus(AppEvents.RefreshEvent4 event) {
        // Reloads page 1 with the intent's table name and id; the result goes through
        // showComments, which replaces the list and stores the reported page.
        presenter.loadComments(tableName, tableId, 1);
    }

}
