/*
 * Shows one article and its comments, media player and praise state. launch puts an article id in
 * the "ID" extra, initData hides the content block and asks the presenter for the article, and
 * showEntity receives results keyed by a tag string. Praise and comment results are handled in
 * place, and any other tag is read as the article itself, stored in articleInfo and drawn by
 * fillArticle, which ends by rebuilding the player in setupVideo. The comment and praise buttons
 * ignore clicks until articleInfo is set. The embedded VideoView is sent the activity's lifecycle
 * and back-press events.
 */
package com.mivivio.android.mvp.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.ui.VideoView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.dialog.ShareDialog;
import com.mivivio.android.di.component.DaggerArticleComponent;
import com.mivivio.android.di.module.ArticleModule;
import com.mivivio.android.mvp.contract2.ArticleView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.ArticleDetailInfo;
import com.mivivio.android.mvp.model.entity.ArticleIndexInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentCondBean;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.presenter.ArticlePresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.WebViewUtils;
import com.mivivio.android.utils.rxtool.DateTool;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 文章详情页 ArticleDetailActivity
 */
public class ArticleDetailActivity extends MvpBaseActivity<ArticlePresenter> implements ArticleView {

    /**
     * Opens the detail screen for the given article id; initData reads it back from the same "ID"
     * extra, so the two keys must match.
     */
    public static final void launch(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @BindView(R.id.scrollView)  protected NestedScrollView mScrollView;
    @BindView(R.id.tv_title)    protected TextView mTitle;
    @BindView(R.id.tv_date)     protected TextView mDate;
    @BindView(R.id.tv_count)    protected TextView mCount;
    @BindView(R.id.webview)     protected WebView mWebView;
    @BindView(R.id.tv_media)    protected TextView mTvMedia;
    @BindView(R.id.fl_video)    protected FrameLayout mFlVideo;
    /**
     * Bottom praise icon; its drawable is set from ispraise on each load and from PraiseEvent
     * afterwards.
     */
    @BindView(R.id.iv_bottom_praise) protected ImageView mIvBottomPraise;

    /**
     * Article id taken from the launch intent, kept so a later login can reload the same article.
     */
    private String articleId;
    /**
     * Media address chosen by fillArticle, preferring video over music; when it is null or empty
     * setupVideo creates no player.
     */
    private String videoUrl;
    /**
     * Comment list fragment, created on the first load only, so later reloads never add a second
     * one.
     */
    private Fragment commentFragment;
    /**
     * Last loaded article; null until the first result that is neither a praise nor a comment
     * reply arrives.
     */
    private ArticleDetailInfo articleInfo;
    /**
     * Player currently inside mFlVideo, or null; setupVideo replaces it and the lifecycle
     * overrides forward to it.
     */
    VideoView videoView;

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the article component with this activity passed to the module as the view, then
        // injects this activity.
        DaggerArticleComponent.builder().init(appComponent).articleModule(new ArticleModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A message mentioning login (登录) opens a confirm dialog instead: confirming goes to the
        // login screen, cancelling leaves this page through onBackPressed.
        if (message.contains("登录")) {
            ConfirmDialog.newInstance(message).setConfirmButton("去登录", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    LoginActivity.startAndLogout(ArticleDetailActivity.this);
                }
            }).setCancelButton("取消", new ConfirmDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    ArticleDetailActivity.this.onBackPressed();
                }
            }).setHideCancel(false).show(getSupportFragmentManager());
        } else {
            com.jess.arms.c.a_2.a(this,message);
        }
    }

    @Override
    public void showArticles(int page, String tag, List<ArticleBean> list) {
    }

    @Override
    public void showEntity(String tag, BaseEntity baseEntity) {
        // Any result reveals the content block that initData hid.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        switch (tag){
            case "HomeArticleajaxPraise":
                // The info is turned into a string, and praised is true when that string contains
                // "y"; the event carries table name Z00039, which the PraiseEvent handler below
                // matches to update the icon.
                String jsonObject = baseEntity.getInfo().toString();
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.PraiseEvent("Z00039", jsonObject.contains("y")));
                break;
            case "HomeArticleajaxComment":
                // Builds a RefreshEvent4 and shows a success toast; the article is not reloaded
                // and articleInfo is left as it was.
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent4());
                showToast("评论成功");
                return;
            default:
                // The untyped info is written back out as JSON with Gson and parsed again as
                // ArticleDetailInfo, so it can be read through typed getters.
                String json = new Gson().toJson(baseEntity.getInfo());
                articleInfo = new Gson().fromJson(json, ArticleDetailInfo.class);
                fillArticle();
                break;
        }
    }

    @Override
    public void showPageError(int data) {

    }

    @Override
    public void showLabelList(List<ArticleIndexInfo.LabelBean> labelList) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void appendArticles(int page, String tag, List<ArticleBean> list) {

    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Stays hidden until showEntity receives the first result.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        articleId = getIntent().getStringExtra("ID");
        presenter.loadArticle(articleId);
    }

    @Override
    public void refreshArticles() {
    }

    @Override
    public String getPageTitle() {
        return "文章详情";
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        // Reads share info from articleInfo, so it expects a loaded article; fillArticle makes the
        // share icon visible only when share info exists.
        ShareDialog.newInstance(articleInfo.getShareInfo()).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_article_detail;
    }


    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent loginEvent) {
        // Reloads the same article by the saved id; showEntity then draws it again, while the
        // existing comment fragment is kept.
        presenter.loadArticle(articleId);
    }

    @Subscribe
    public void loginSuccess(AppEvents.PraiseEvent praiseEvent) {
        // Only events for table Z00039 change the icon; events for any other table are ignored.
        if ("Z00039".equals(praiseEvent.tableName)) {
            if (praiseEvent.praised) {
                mIvBottomPraise.setImageResource(R.drawable.icon_comment_praise);
            } else {
                mIvBottomPraise.setImageResource(R.drawable.icon_comment_praise_un);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The player gets the back press first; when its onBack returns true the activity does not
        // close.
        if (videoView == null || !videoView.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle step is passed to the player after the activity's own handling, and only
        // while a player exists.
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Scrolls back to the top after a rotation, posted 50 ms later rather than run at once, so
        // it runs after the current message has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, 0);
            }
        }, 50L);
    }


    /**
     * 填充内容
     */
    private void fillArticle() {
        mTitle.setText(articleInfo.getTitle());
        mDate.setText(DateTool.formatDate(articleInfo.getCreated()));
        // Hits followed by "人阅读过", e.g. 120 hits gives "120人阅读过".
        mCount.setText(articleInfo.getHits() + "人阅读过");
        WebViewUtils.initWebView(this,mWebView,null,null);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        WebViewUtils.loadContent(mWebView, articleInfo.getContent());
        // The media row is hidden when video and music are both empty; otherwise video wins. For
        // example, an empty video with music set gives the music address and the label 音频.
        if (TextUtils.isEmpty(articleInfo.getVideo()) && TextUtils.isEmpty(articleInfo.getMusic())) {
            findViewById(R.id.ll_video).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_video).setVisibility(View.VISIBLE);
            videoUrl = TextUtils.isEmpty(articleInfo.getVideo()) ? articleInfo.getMusic() : articleInfo.getVideo();
            String name = TextUtils.isEmpty(articleInfo.getVideo()) ? "音频" : "视频";
            mTvMedia.setText(name);
        }
        // Wraps the comment list, its total and a condition naming this article's numeric id and
        // table Z00039 into one entity for the list fragment.
        if (articleInfo.getComment()!=null){
            CommentEntity commentEntity = new CommentEntity();
            CommentCondBean commentCondBean = new CommentCondBean();
            // The article id string must be a plain integer, or parseInt throws.
            commentCondBean.setTableid(Integer.parseInt(articleInfo.getID()));
            commentCondBean.setTablename("Z00039");
            commentEntity.setComment(articleInfo.getComment().getList());
            commentEntity.setCount(articleInfo.getComment().getTotal());
            commentEntity.setCond(commentCondBean);
            // Created and added only the first time; a reload keeps the existing fragment with the
            // data it was first given.
            if (commentFragment==null){
                commentFragment = CommentListFragment.newInstance(commentEntity);
                // A failing commit is printed instead of being allowed to crash the screen.
                try {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_comment,commentFragment).commit();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        // shareIcon is made visible only when share info exists.
        if (articleInfo.getShareInfo()!=null){
            shareIcon.setVisibility(View.VISIBLE);
        }
        //0未点赞，其他为已点赞
        if ("0".equals(articleInfo.getIspraise())) {
            mIvBottomPraise.setImageResource(R.drawable.icon_comment_praise_un);
        } else {
            mIvBottomPraise.setImageResource(R.drawable.icon_comment_praise);
        }

        // Runs last so the player is built from the videoUrl chosen just above.
        setupVideo();
    }

    /**
     * 视频
     */
    private void setupVideo() {
        // Any earlier player is destroyed and removed first, so repeated loads never leave two
        // players in mFlVideo.
        if (videoView != null) {
            videoView.onDestroy();
            mFlVideo.removeView(videoView);
            videoView = null;
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The player is given the url and the fl_full container, and is then added to
            // mFlVideo.
            videoView = new VideoView(this, videoUrl, (FrameLayout) findViewById(R.id.fl_full));
            mFlVideo.addView(videoView);
        }
    }

    @OnClick({R.id.ll_comment_bottom,R.id.iv_bottom_praise})
    protected void onClickBincView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_bottom:{
                // Commenting requires a login; without one the login screen opens and no dialog is
                // shown.
                if (!UserSession.isLoggedIn(this)){
                    LoginActivity.startAndLogout(this);
                    return;
                }
                // Ignored until the article has loaded, because the comment needs its id.
                if (articleInfo !=null) {
                    CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            // The tag passed here matches the HomeArticleajaxComment case in
                            // showEntity.
                            presenter.sendComment("HomeArticleajaxComment",articleInfo.getID(),"0",content,"","0");
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            }
            case R.id.iv_bottom_praise: {
                if (articleInfo != null) {
                    // The tag passed here matches the HomeArticleajaxPraise case in showEntity.
                    presenter.praiseArticle("HomeArticleajaxPraise","tbdg_articles",articleInfo.getID());
                }
                break;
            }
        }

    }
}
