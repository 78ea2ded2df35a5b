/*
 * Shows one guarded child's details for an entry passed in as JSON, and lets the user edit the
 * child or start or continue guarding. start serialises the entry into the intent. initData parses
 * it back, hides the content, labels the button from the stage status and asks the presenter for
 * the detail. Replies come back through showEntity, which either fills the fields or, after a
 * start request, hands over to GuardChildStartActivity. standardEntry is set once from the intent,
 * while childInfo is replaced by each detail reply and is what the edit and start pages receive.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.GuardChildInfo;
import com.mivivio.android.mvp.model.entity.GuardStandardEntry;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.DeepLinkUtils;
import com.squareup.otto.Subscribe;

/**
 * Passes itself to AssetsModule in setupComponent as the view for AssetsPresenter, and receives
 * that presenter's replies through the overridden view methods below.
 */
public class GuardChildDetailActivity extends MvpBaseActivity<AssetsPresenter> implements AnswerResultView {
    @BindView(R.id.child_info_name)
    protected TextView     mTvChildName;
    @BindView(R.id.child_info_sex)
    protected TextView     mTvChildSex;
    @BindView(R.id.child_info_cls)
    protected TextView     mTvChildCls;
    @BindView(R.id.child_info_birthday)
    protected TextView     mTvChildBirthday;
    @BindView(R.id.child_info_state)
    protected TextView     mTvChildState;
    @BindView(R.id.child_info_other)
    protected TextView     mTvChildOther;
    @BindView(R.id.start_shouhu)
    protected TextView     mTvConfirm;
    /**
     * Last child detail parsed in showEntity's default branch; it stays null until the first
     * detail reply arrives.
     */
    private   GuardChildInfo        childInfo;
    /**
     * Entry parsed from the "bean" extra in initData; it supplies the ID for every request, the
     * page title, and the stage status that is shown and tested against "未开始".
     */
    private   GuardStandardEntry.ListBean standardEntry;

    /**
     * Gson-encodes the entry into the "bean" string extra, the same key initData reads it back
     * from, so both sides must keep that key.
     */
    public static final void start(Context context, GuardStandardEntry.ListBean entry) {
        Intent i = new Intent(context, GuardChildDetailActivity.class);
        Bundle b = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(entry);
        b.putString("bean", json);
        i.putExtras(b);
        context.startActivity(i);
    }
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guard_child_detail;
    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showResult(int action, BaseEntity answer) {
        // Reveals the content panel that initData hid.
        this.findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        String info = gson.toJson(answer.getInfo());
        System.out.println();
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent.builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages about purchasing offer a jump to the guard standard page
        if (message.contains("前往购买") || message.contains("购买")) {
            ConfirmDialog.newInstance(message).setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    DeepLinkUtils.handleUrl(GuardChildDetailActivity.this, "jzwy://guard/standard");
                }
            }).show(getSupportFragmentManager());
        } else {
            // Any message without "购买" is shown as a plain toast.
            showToast(message);
        }
    }

    @Override
    public void showEntity(String tag, BaseEntity info) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);

        // The tag names the request a reply belongs to: the start request sends
        // "UserProtectedChildStart", and any other tag is handled as a detail reply.
        switch (tag) {
            case "UserProtectedChildStart":
                // After a successful start the reply's info is toasted, the start page opens with
                // the current childInfo, and finish removes this page so Back skips it.
                showToast(info.getInfo().toString());
                GuardChildStartActivity.start(this,standardEntry.getID(), childInfo);
                finish();
                break;
            default:
                mTvRight.setTextColor(getResources().getColor(R.color.colorMyFontB));

                Gson gson = new Gson();
                String json = gson.toJson(info.getInfo());
                // Round-trips the reply through JSON to turn whatever getInfo returns into a typed
                // GuardChildInfo.
                childInfo = gson.fromJson(json,GuardChildInfo.class);
                // The page title switches from the entry's name to the child's name once details
                // arrive.
                titleText.setText(childInfo.getName());

                mTvChildName.setText(getResources().getString(R.string.str_child_name, childInfo.getName()));
                // Sex "1" shows 男; any other value, null included, shows 女.
                mTvChildSex.setText(getResources().getString(R.string.str_child_sex, "1".equals(childInfo.getSex())?"男":"女"));
                mTvChildCls.setText(getResources().getString(R.string.str_child_cls, childInfo.getGrade()));
                mTvChildBirthday.setText(getResources().getString(R.string.str_child_birth, childInfo.getBirthday()));
                // The status line comes from the intent's entry, not from the detail reply, so a
                // refresh does not change it.
                mTvChildState.setText(getResources().getString(R.string.str_child_status, standardEntry.getStage_status()));
                mTvChildOther.setText(getResources().getString(R.string.str_child_other, childInfo.getGradeother()));
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Content stays hidden until the first reply reaches showEntity or showResult.
        findViewById(R.id.ll_content).setVisibility(View.GONE);

        try {
            standardEntry = new Gson().fromJson(getIntent().getStringExtra("bean"),GuardStandardEntry.ListBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The right-hand title button becomes an Edit action that opens the edit page with
        // whatever childInfo holds at click time.
        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardChildEditActivity.start(GuardChildDetailActivity.this,childInfo);
            }
        });

        // Not-started entries get a start label and all others a continue label; clickBindView
        // uses the same test to decide whether to confirm first.
        if ("未开始".equals(standardEntry.getStage_status())) {
            mTvConfirm.setText("开始守护");
        } else {
            mTvConfirm.setText("继续守护");
        }

        // Requests the child detail by the entry's ID; the reply fills the fields in showEntity's
        // default branch.
        presenter.fetchAssetDetail(standardEntry.getID());
    }

    /**
     * Wired by GuardChildDetailActivity_ViewBinding to the confirm button and the title's right
     * button.
     */
    @OnClick({R.id.start_shouhu, R.id.tv_base_right})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.tv_base_right:
                GuardChildEditActivity.start(this,childInfo);
                break;
            case R.id.start_shouhu:
                // A not-started entry needs a confirmed start request first, whose reply arrives
                // in showEntity under the same tag passed here; a started entry goes straight to
                // the start page.
                if ("未开始".equals(standardEntry.getStage_status())) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getResources().getString(R.string.str_child_start,standardEntry.getName()));
                    confirmDialog.setConfirmButton("确定", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.startGuard("UserProtectedChildStart",standardEntry.getID());
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager());
                } else {
                    GuardChildStartActivity.start(this,standardEntry.getID(), childInfo);
                }
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return standardEntry.getName();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    // Reloads the details after the child info has been edited
    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent3 event) {
        // The event's childInfo is not read; the detail is fetched again by the same ID as in
        // initData, and the reply redraws every field through showEntity's default branch.
        presenter.fetchAssetDetail(standardEntry.getID());
    }
}
