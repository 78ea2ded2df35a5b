/*
 * Shows one comment with all its replies and lets the signed-in user reply to, praise, delete or
 * edit replies. start puts the table name, table id and comment id into the intent. initData reads
 * them back and asks the presenter for the reply list. The result comes back through showEntity,
 * is parsed into commentBean and is drawn by refreshView. Each successful reply, delete, praise or
 * edit hands a new RefreshEvent4 onward, and commentStatus, which subscribes to that event, loads
 * the list again.
 */
package com.mivivio.android.mvp.ui.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.mivivio.android.mvp.presenter.CommentPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.rxtool.DateTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:评论回复页面
 */
public class CommentReplyListActivity extends MvpBaseActivity<CommentPresenter> implements CommentView {
    /**
     * Built on the first refreshView call and reused after that; it stays null until a reply list
     * has been parsed, which is why loginSuccess checks it.
     */
    private c<CommentBean.CommentReplyBean> adapter;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecylerView;
    @BindView(R.id.iv_head)
    protected ImageView mImageHead;
    @BindView(R.id.tv_name)
    protected TextView mTvName;
    @BindView(R.id.tv_comment)
    protected TextView mTvComment;

    /**
     * 拿到intent传过来的参数 tableName(表名)
     */
    private String tableName;
    private String tableId;
    /**
     * 评论id
     */
    private String commentId;
    /**
     * This is the list handed to the adapter when it is built, so refreshView clears and refills
     * this same object instead of assigning a new one.
     */
    private List<CommentBean.CommentReplyBean> replyList = new ArrayList<>();
    /**
     * Holds the last parsed reply-list result; refreshView dereferences it without a check, so it
     * must be non-null before that call.
     */
    private CommentBean commentBean;
    /**
     * 跳转intent
     *
     * @param tableName 表名
     * @param tableId   表id
     * @param commentId 当前评论或者回复的id
     */
    public static final void start(Context context, String tableName, String tableId, String commentId) {
        // These three extra keys must match the ones initData reads back exactly, or the fields
        // end up null.
        Intent intent = new Intent(context, CommentReplyListActivity.class);
        intent.putExtra("tablename", tableName);
        intent.putExtra("tableid", tableId);
        intent.putExtra("comment_id", commentId);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // The injection supplies presenter, which initData and every click handler call.
        DaggerCommentComponent
                .builder()
                .init(appComponent)
                .commentModule(new CommentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_reply_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tableName = getIntent().getStringExtra("tablename");
        tableId = getIntent().getStringExtra("tableid");
        commentId = getIntent().getStringExtra("comment_id");
        // The list is requested by commentId alone; tableName and tableId are only used later,
        // when the bottom bar posts a new reply.
        presenter.loadReplyList("HomeCommentReplyList", commentId);
    }

    /**
     * 刷新页面的方法
     */
    private void refreshView() {
        replyList.clear();
        // The title carries the reply count, so a comment with three replies shows 全部回复 (3).
        titleText.setText("全部回复 (" + commentBean.getCommentReply().size() + ")");
        replyList.addAll(commentBean.getCommentReply());
        //显示主评论信息
        com.jess.arms.http.imageloader.glide.GlideArms.with(this).load(commentBean.getUser_headimgurl()).placeholder(R.drawable.icon_user_head_default)
                .error(R.drawable.icon_user_head_default).into(mImageHead);
        mTvName.setText(commentBean.getUser_nickname());
        SpannableString spannableString = MoonUtil.replaceEmoticons(activity, commentBean.getAcm_content(), 0.45f, 0);
        mTvComment.setText(spannableString);
        // The adapter and layout manager are created only once; later results just refill
        // replyList and notify, keeping the same RecyclerView setup.
        if (adapter == null) {
            adapter = new c<CommentBean.CommentReplyBean>(R.layout.activity_comment_reply_list_item, replyList) {

                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c viewHolder, @NonNull CommentBean.CommentReplyBean reply_item, int i) {
                    // 显示回复信息
                    com.jess.arms.http.imageloader.glide.GlideArms.with(CommentReplyListActivity.this).load(reply_item.getUser_headimgurl()).placeholder(R.drawable.icon_user_head_default)
                            .error(R.drawable.icon_user_head_default).into((ImageView) viewHolder.a(R.id.iv_head));
                    viewHolder.a(R.id.tv_name, reply_item.getUser_nickname());
                    TextView textView = (TextView) viewHolder.a(R.id.tv_comment);
                    //设置评论内容
                    textView.setText(MoonUtil.replaceEmoticons(activity, reply_item.getAcm_content(), 0.35999998f, 0));
                    viewHolder.a(R.id.tv_time, DateTool.formatTimestamp(reply_item.getCreated()));
                    // Every bind first sets all four action ids to false and then turns on only
                    // the ones for this reply's case, because RecyclerView reuses row views across
                    // different replies.
                    viewHolder.a(R.id.iv_reply, false);
                    viewHolder.a(R.id.iv_praise, false);
                    viewHolder.a(R.id.iv_delete, false);
                    viewHolder.a(R.id.iv_edit,false);
                    //自己的回复显示删除和编辑，别人的回复显示回复和点赞
                    if (UserSession.currentUser != null && (UserSession.currentUser.getUid() + "").equals(reply_item.getUser_uid())) {
                        viewHolder.a(R.id.tv_name, "我");
                        viewHolder.a(R.id.iv_delete, true);
                        viewHolder.a(R.id.iv_edit,true);
                    } else {
                        viewHolder.a(R.id.iv_reply, true);
                        viewHolder.a(R.id.iv_praise, true);
                        // Only an ispraise of exactly "1" picks the praised icon; any other value,
                        // null included, gives the unpraised one, and "1".equals avoids a null
                        // dereference.
                        viewHolder.a(R.id.iv_praise, getResources().getDrawable("1".equals(reply_item.getIspraise()) ?
                                R.drawable.icon_comment_praise : R.drawable.icon_comment_praise_un));
                    }
                    //回复评论
                    viewHolder.a(R.id.iv_reply, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each row action repeats this login check and sends a logged-out user
                            // to the login screen instead of acting.
                            if (!UserSession.isLoggedIn(activity)) {
                                LoginActivity.startAndLogout(activity);
                            } else {
                                CommentDialog.newInstance("回复@" + reply_item.getUser_nickname(), 1).setSubmitListener(new CommentDialog.OnSubmitListener() {
                                    @Override
                                    public void onSubmit(String content) {
                                        // The posted text carries the mention prefix, so replying
                                        // to Ann with hi sends 回复@Ann：hi, with commentId as the
                                        // parent and the reply's own ID and column id.
                                        presenter.addComment("HomeArticleajaxComment", "C21548", reply_item.getID(), commentId, "回复@" + reply_item.getUser_nickname() + "："
                                                + content, reply_item.getAcm_columnid(),"0");
                                    }
                                }).show(getSupportFragmentManager());
                            }
                        }
                    });
                    //点赞评论
                    viewHolder.a(R.id.iv_praise, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserSession.isLoggedIn(activity)) {
                                LoginActivity.startAndLogout(activity);
                            } else {
                                // Praise needs no confirmation; the list is only reloaded after
                                // the server answers in showEntity.
                                presenter.praise("HomeArticleajaxPraise", "tbdg_comment", reply_item.getID());
                            }
                        }
                    });
                    //删除评论
                    viewHolder.a(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserSession.isLoggedIn(activity)) {
                                LoginActivity.startAndLogout(activity);
                            } else {
                                // Deletion goes to the presenter only after the user confirms in
                                // the dialog.
                                ConfirmDialog.newInstance("确定要删除吗？").setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        presenter.deleteComment("HomeCommentajaxDelComment", reply_item.getID());
                                    }
                                }).show(getSupportFragmentManager());
                            }

                        }
                    });
                    //编辑评论
                    viewHolder.a(R.id.iv_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserSession.isLoggedIn(activity)){
                                LoginActivity.startAndLogout(activity);
                            }else{
                                // The dialog receives the reply's current text, and whatever is
                                // submitted is sent to editComment under the same reply ID.
                                CommentDialog.newInstance(reply_item.getAcm_content()).setSubmitListener(new CommentDialog.OnSubmitListener() {
                                    @Override
                                    public void onSubmit(String content) {
                                        presenter.editComment("HomeArticleajaxEditComment",reply_item.getID(), content);
                                    }
                                }).show(getSupportFragmentManager());
                            }
                        }
                    });
                }
            };
            mRecylerView.setHasFixedSize(true);
            // Nested scrolling is turned off, so this list does not pass its scroll on to an
            // enclosing scrolling parent.
            mRecylerView.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecylerView.setLayoutManager(manager);
            mRecylerView.setAdapter(adapter);
        } else {
            // This path runs because replyList was already refilled in place above, so the
            // existing adapter only needs to redraw.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 收到评论状态变化事件时重新加载回复列表
     */
    @com.squareup.otto.Subscribe
    public void commentStatus(AppEvents.RefreshEvent4 event) {
        // Any RefreshEvent4 triggers a full reload of this comment's replies, which then reaches
        // refreshView through showEntity.
        presenter.loadReplyList("HomeCommentReplyList", commentId);
    }


    @Override
    public String getPageTitle() {
        return "全部回复";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEntity(String apiMethod, BaseEntity baseEntity) {
        // Although default is written first, Java still runs it only when apiMethod matches none
        // of the four named cases; the reply-list result takes this path.
        switch (apiMethod) {
            default:
                String s = new Gson().toJson(baseEntity.getInfo());
                try {
                    // The info object is serialized back to JSON and parsed again to get a typed
                    // CommentBean; if that throws, the trace is printed and commentBean keeps its
                    // earlier value.
                    commentBean = new Gson().fromJson(s, CommentBean.class);
                } catch (JsonSyntaxException ex) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                }
                if (commentBean == null) return;
                refreshView();
                break;
            case "HomeArticleajaxComment":
                // Each success case hands a new RefreshEvent4 to a_2.a().a; praise is the only one
                // that shows no toast.
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("回复成功");
                break;
            case "HomeCommentajaxDelComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("删除成功");
                break;
            case "HomeArticleajaxPraise":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                break;
            case "HomeArticleajaxEditComment":
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("修改成功");
                break;
        }
    }

    @Override
    public void showComments(int pageIndex, int pageSize, CommentCondBean condBean, List<CommentBean> comments) {

    }

    @Override
    public void appendComments(int pageIndex, int pageSize, CommentCondBean condBean, List<CommentBean> comments) {

    }

    @Override
    public void refreshComments() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {

    }

    @com.squareup.otto.Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent event) {
        // Rebinding the rows reruns the ownership check against the newly logged-in user, which
        // switches which action icons are shown.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_comment_bottom})
    protected void onClickBincView(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_bottom:
                if (!UserSession.isLoggedIn(this)) {
                    LoginActivity.startAndLogout(this);
                } else {
                    CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            // A reply posted from the bottom bar goes to the table and id from the
                            // intent, with commentId as its parent and an empty column id.
                            presenter.addComment("HomeArticleajaxComment", tableName, tableId + "", commentId, content, "","0");
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
        }
    }
}
