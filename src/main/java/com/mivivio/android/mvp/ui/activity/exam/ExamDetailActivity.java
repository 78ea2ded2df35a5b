/*
 * Shows one exam's details fetched by id and routes the user onward from them. initData reads the
 * "viewID" extra and asks the presenter for the detail, and responses come back through
 * showEntity, which branches on the api name. The detail payload is parsed into detailEntry and
 * drawn by showDetail. A "getExamPeqs" response opens ExamPeqsActivity, and a
 * "HomeArticleajaxComment" response follows a comment sent from the dialog in clickBindView.
 * detailEntry is the state that the click handlers, the share action and the bus subscribers read,
 * and it is set only once a detail response has been parsed.
 */
package com.mivivio.android.mvp.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.ActivityComponent;
import com.mivivio.android.di.module.ExamModule;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ShareDialog;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamDetailEntry;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;
import com.mivivio.android.mvp.presenter.ExamPresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayPeqsExamActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;
import com.mivivio.android.utils.AppEvents.LoginSuccessEvent;
import com.mivivio.android.utils.AppEvents.RefreshEvent2;
import com.mivivio.android.utils.AppEvents.RefreshEvent4;
import com.mivivio.android.utils.rxtool.DateTool;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExamDetailActivity extends MvpBaseActivity<ExamPresenter> implements ExamView
{

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R.id.tv_date)
    protected TextView mTvDate;

    @BindView(R.id.tv_count)
    protected TextView mTvCount;

    @BindView(R.id.tv_dec)
    protected TextView mTvDec;

    @BindView(R.id.iv_img)
    protected ImageView mIvPreView;

    @BindView(R.id.tv_go_exam)
    protected TextView mTvButton;
    private String apiName;
    private String apiUrl;
    ExamDetailEntry detailEntry;
    private String viewId;

    /**
     * Packs the exam id, type and api name as extras; initData reads "viewID" and "api" back by
     * these same keys.
     */
    public static final void start(Context context, String type, String viewId, String api)
    {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("viewID", viewId);
        intent.putExtra("type", type);
        intent.putExtra("api", api);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_exam_detail;
    }

    private void showDetail(ExamDetailEntry entry)
    {
        // Reveals the content block that initData hid while the request was pending.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        String dateStr = "--";
        try
        {
            // the server sends the creation time in seconds
            long date = Long.parseLong(entry.getCreated()) * 1000;
            // For example a created value of "1500000000" becomes 1500000000000 ms and is
            // formatted as yyyy-MM-dd. Zero or a negative value keeps "--", and a null or
            // non-numeric value makes parseLong throw NumberFormatException, which also leaves
            // "--".
            if (date > 0)
            {
                dateStr = DateTool.formatMillis(date, new SimpleDateFormat("yyyy-MM-dd"));
            }
        }
        catch (NumberFormatException e)
        {
            dateStr = "--";
        }
        mTvTitle.setText(entry.getSubject());
        mTvDate.setText(dateStr);
        mTvCount.setText(getResources().getString(R.string.str_exam_int, entry.getExamInt()));
        mTvDec.setText(entry.getMemo());
        if (entry.getShareInfo() != null)
        {
            if(shareIcon !=null)
            {
                shareIcon.setVisibility(View.VISIBLE);
            }
            com.jess.arms.http.imageloader.glide.GlideArms.with(this).load(entry.getShareInfo().getImg()).into(mIvPreView);
        }
        // Only an exam type of "6" gets the price label built from str_exam_bt_price and getPrice,
        // and every other type gets an empty label; the next check empties it again when
        // user_right is 1.
        mTvButton.setText("6".equals(entry.getExamType()) ? getResources().getString(R.string.str_exam_bt_price, entry.getPrice()) : "");
        if (1 == entry.getUser_right())
        {
            mTvButton.setText("");
        }
        if (entry != null)
        {
            // Repackages the detail's embedded comment block (list, total and cond) into the
            // CommentEntity that CommentListFragment.newInstance takes.
            CommentEntity commentEntity=new CommentEntity();
            commentEntity.setComment(entry.getComment().getList());
            commentEntity.setCount(entry.getComment().getTotal());
            commentEntity.setCond(entry.getComment().getCond());
            // The fragment is added only on the first render. Later renders, such as after
            // loginSuccess or refreshByBus reload the detail, keep the fragment already attached
            // and do not pass it the new comment data.
            if (commentFragment == null)
            {

                commentFragment = CommentListFragment.newInstance(commentEntity);
                try
                {
                    // commitAllowingStateLoss lets the add go through even if the activity state
                    // was already saved when the response arrives; any exception from the
                    // transaction is only printed.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, commentFragment).commitAllowingStateLoss();
                }
                catch (Exception e)
                {
                    ThrowableExtension.printStackTrace(e);
                }
            }

        }
    }

    /**
     * Held so showDetail can tell whether the comment list has already been attached.
     */
    Fragment commentFragment;

    @Override
    public void showPageError(int examType)
    {

    }

    @Override
    public void showExams(int page, List<ExamIndexInfo.ExamListBean> exams)
    {

    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {
        // Builds the Dagger ActivityComponent with an ExamModule bound to this view and injects
        // this activity, which supplies the presenter used by initData and the click handlers.
        ActivityComponent.builder().appComponent(appComponent).examModule(new ExamModule(this)).build().inject(this);
    }

    @Override
    public void showExamInfo(ExamBaseEntity entity)
    {

    }

    @Override
    public void showMessage(@NonNull String message)
    {
        showToast(message);
    }

    @Override
    public void showEntity(String api, BaseEntity entity)
    {
        // entity.getInfo() is serialised back to JSON so each branch can hand it on as text or
        // parse it into its own typed class.
        String data = new Gson().toJson(entity.getInfo());
        switch (api)
        {
            case "getExamPeqs":
                // Answer to the queryExamPaper call made from clickBindView or refreshByBus; the
                // JSON passes through unparsed and ExamPeqsActivity parses it itself.
                ExamPeqsActivity.start(this, data);
                break;
            case "HomeArticleajaxComment":
                // Answer to the sendComment call made from the comment dialog; a RefreshEvent4 is
                // created and handed to com.elbbbird.android.socialsdk.a.a_2.a().a.
                RefreshEvent4 refreshEvent4 = new RefreshEvent4();
                com.elbbbird.android.socialsdk.a.a_2.a().a(refreshEvent4);
                showToast("");

                break;
            default:
                try
                {
                    // Any other api name is taken as the detail payload. If parsing throws, a
                    // message is shown and the method returns, so detailEntry keeps whatever value
                    // it had before.
                    detailEntry = new Gson().fromJson(data, ExamDetailEntry.class);
                }
                catch (Exception e)
                {
                    showMessage("");
                    return;
                }
                showDetail(detailEntry);
                break;
        }

    }

    @Override
    public void hideLoading()
    {
        dismissLoading();

    }

    @Override
    public void appendExams(int page, List<ExamIndexInfo.ExamListBean> exams)
    {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {

        apiName = getIntent().getStringExtra("api");
        apiUrl = getIntent().getStringExtra("api");
        viewId = getIntent().getStringExtra("viewID");
        // The content stays hidden until showDetail runs for a parsed detail response.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        presenter.getExamDetail(viewId);
    }

    @Override
    public void showExamError(String msg)
    {

    }

    @Override
    public void refreshExams()
    {

    }


    @OnClick({
            R.id.ll_comment_bottom,
            R.id.tv_go_exam
    })
    protected void clickBindView(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_comment_bottom:
                // Commenting needs a signed-in user; otherwise the login screen opens and nothing
                // else happens.
                if (!UserSession.isLoggedIn(this))
                {
                    LoginActivity.startAndLogout(this);
                    return;
                }
                // The dialog opens only after a detail has been parsed, because the submit needs
                // the comment cond's table name and id.
                if (detailEntry != null)
                {
                    CommentDialog.newInstance("").setSubmitListener(new CommentDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String content)
                        {
                            if (detailEntry != null && detailEntry.getComment()!=null && detailEntry.getComment().getCond()!=null)
                            {
                                // The api name "HomeArticleajaxComment" brings the response back
                                // into the matching branch of showEntity. The numeric table id
                                // becomes a string by concatenation with an empty string.
                                presenter.sendComment("HomeArticleajaxComment", detailEntry.getComment().getCond().getTablename(), detailEntry.getComment().getCond().getTableid() + "", "0", content, "", "0");
                            }
                        }
                    }).show(getSupportFragmentManager());
                }

                break;


            case R.id.tv_go_exam:
                // A user_right of 0 sends a signed-in user to PayPeqsExamActivity. Any other value
                // goes straight to the exam: ExamBirthdayActivity when skipType is "Start",
                // otherwise a "getExamPeqs" query whose answer opens ExamPeqsActivity in
                // showEntity.
                if (detailEntry.getUser_right() == 0)
                {
                    if (!UserSession.isLoggedIn(this))
                    {
                        LoginActivity.startAndLogout(this);
                        return;
                    }
                    PayPeqsExamActivity.start(this, detailEntry.getExamID());
                    break;
                }
                if ("Start".equals(detailEntry.getSkipType()))
                {
                    ExamBirthdayActivity.start(this, detailEntry.getSubject(), detailEntry.getDescr1(), detailEntry.getDescr2(), detailEntry.getExamType());
                }
                else
                {
                    presenter.queryExamPaper("getExamPeqs", detailEntry.getExamID());
                }
                break;
        }
    }


    @Override
    public String getPageTitle()
    {
        return "";
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }

    @Override
    protected void onShareClick()
    {
        super.onShareClick();
        // Opens the share dialog with the shareInfo of the last parsed detail.
        ShareDialog.newInstance(detailEntry.getShareInfo()).show(getSupportFragmentManager());
    }

    @com.squareup.otto.Subscribe
    public void loginSuccess(LoginSuccessEvent event)
    {
        // After a login the detail is fetched again, so user_right and the button label are
        // refreshed for the new user.
        presenter.getExamDetail(viewId);
    }

    @com.squareup.otto.Subscribe
    public void refreshByBus(RefreshEvent2 event)
    {
        // A type of -1 reloads the detail first. Whatever the type, the method then continues into
        // the exam just as the tv_go_exam click does for a user whose right is not 0, using the
        // current detailEntry.
        if (-1 == event.getType())
        {
            presenter.getExamDetail(viewId);
        }

        if ("Start".equals(detailEntry.getSkipType()))
        {
            ExamBirthdayActivity.start(this, detailEntry.getSubject(), detailEntry.getDescr1(), detailEntry.getDescr2(), detailEntry.getExamType());
        }
        else
        {
            presenter.queryExamPaper("getExamPeqs", detailEntry.getExamID());
        }
    }
}
