/*
 * Runs a one-to-one chat screen on top of the NIM UI kit's P2P activity and adds a header control
 * for ending the conversation. start builds the launch intent. On newer Android it hands the
 * actual launch to a callback passed along with a set of permission names. onCreate binds the
 * header views, reads the peer account, builds an InformationPresenter by hand and sends a chat
 * check. The presenter answers through showEntity, keyed by the request name it was given, which
 * either enables the end button or closes the screen. It also answers through showMessage, which
 * shows a dialog whose confirm button closes the chat.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jess.arms.c.f;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.mivivio.android.R;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.InformationModel;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.InformationPresenter;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class InforP2PMessageActivity extends P2PMessageActivity implements SettingsView {
    /**
     * Created in onCreate rather than injected. It calls back into this activity through the
     * SettingsView methods below.
     */
    InformationPresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.iv_base_back)
    protected ImageView mHeadBack;
    @BindView(R.id.tv_base_title)
    protected TextView mHeadTitle;
    @BindView(R.id.tv_base_over)
    protected TextView mHeadOver;


    /**
     * Peer account taken from the launch intent's "account" extra. It is sent with both the check
     * request and the close request.
     */
    private String account;

    /**
     * 启动聊天界面
     */
    public static void start(final Activity activity, String account, SessionCustomization customization, IMMessage anchor) {
        // The extras are read back here: account in onCreate, and all extras again as the message
        // fragment's arguments in fragment(). The anchor is optional and is not put when null.
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(activity, InforP2PMessageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
        // receives the new intent instead of a second chat screen being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Nothing is launched when NimUIKitImpl reports no account.
        if (NimUIKitImpl.getAccount() != null) {
            // From API 23 the launch goes through f.a together with the storage, camera and audio
            // permission names. Only the no-argument callback starts the activity, while the two
            // list callbacks and the error listener are empty. Below API 23 the activity is
            // started directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                f.a(new f.a_2() {
                    @Override
                    public void a() {
                        activity.startActivity(intent);
                    }

                    @Override
                    public void a(List<String> deniedPermission) {

                    }

                    @Override
                    public void b(List<String> noShowPermission) {

                    }
                }, new RxPermissions(activity), RxErrorHandler.builder().with(activity).responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {

                            }
                        }
                ).build(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            } else {
                activity.startActivity(intent);
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.elbbbird.android.socialsdk.a.a_2.a().b(this);
        unbinder = ButterKnife.bind(this);
        account = getIntent().getStringExtra("account");

        // The presenter is assembled manually from the app component's repository manager, because
        // this class extends P2PMessageActivity and not MvpBaseActivity, so it has no
        // setupComponent injection step.
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.c.a_2.b(this);
        presenter = new InformationPresenter(new InformationModel(appComponent.repositoryManager()), this);
        //检测
        presenter.checkChat("UserAngelchatCheckByAccid", Preferences.getUserAccount(), account);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        // Unbinder.EMPTY is skipped so only a real binding is released. The field is nulled
        // because the binding's unbind throws IllegalStateException if called a second time.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        com.elbbbird.android.socialsdk.a.a_2.a().c(this);
        super.onDestroy();

    }

    private void initTitle() {
        // sessionId is inherited from P2PMessageActivity. The title is that user's display name
        // looked up as a P2P session.
        mHeadTitle.setText(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }



    /**
     * The loading callbacks are no-ops, so presenter requests show no progress on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Before the dialog appears, a logged-in teacher sees the end button but disabled, and
        // anyone else has it hidden. After any message, the end control therefore cannot be
        // pressed.
        if (UserSession.isLoggedIn(this) && UserSession.currentUser != null && UserSession.currentUser.isTeacher()) {
            mHeadOver.setVisibility(View.VISIBLE);
            mHeadOver.setEnabled(false);
        } else {
            mHeadOver.setVisibility(View.GONE);
        }

        // Confirming this dialog finishes the chat screen.
        ConfirmDialog.newInstance(message)
                .setHideCancel(true)
                .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .setHideCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showEntity(String what, BaseEntity data) {
        // what echoes the request name passed to the presenter. Each case must match a string used
        // in onCreate or in the end-chat click.
        switch (what) {
            // On a reply to the chat check, the end button is shown and enabled only for a
            // logged-in user whose currentUser is a teacher. Everyone else keeps it hidden.
            case "UserAngelchatCheckByAccid": {
                if (UserSession.isLoggedIn(this) && UserSession.currentUser != null && UserSession.currentUser.isTeacher()) {
                    mHeadOver.setVisibility(View.VISIBLE);
                    mHeadOver.setEnabled(true);
                } else {
                    mHeadOver.setVisibility(View.GONE);
                }
                break;
            }
            // On the close reply, an AppEvents.RefreshEvent is handed off before the screen
            // finishes.
            case "UserAngelchatClose": {
                com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent());
                finish();
                break;
            }

        }
    }

    @Override
    protected MessageFragment fragment() {
        // The fragment receives every launch extra plus the session type forced to P2P. getExtras
        // is not empty here because start always puts the account.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        // The container id must exist in the layout returned by getContentViewId.
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {

        // This layout must contain the header views bound by ButterKnife and the
        // message_fragment_container used by fragment().
        return R.layout.activity_infor_nim_message_activity;
    }

    @OnClick({
            R.id.iv_base_back
            , R.id.tv_base_over})
    protected void onClickBindView(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back: {
                onBackPressed();
                break;
            }
            // Ending the chat needs confirmation first. Only onConfirm sends the close request,
            // whose reply reaches showEntity as UserAngelchatClose.
            case R.id.tv_base_over: {
                ConfirmDialog.newInstance("\u662f\u5426\u7ed3\u675f\u672c\u6b21\u89e3\u8bfb\uff1f")
                        .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                presenter.closeChat("UserAngelchatClose", Preferences.getUserAccount(), account);
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
