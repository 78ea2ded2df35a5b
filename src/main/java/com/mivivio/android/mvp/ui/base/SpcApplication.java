/*
 * Sets up the application process at startup. onCreate first stores the static instance, then
 * makes the social SDK calls and initializes Polyv video, NIM messaging and Unicorn, and finally
 * registers the network receiver. NIM's UI kit, push handler, notification config, AV chat and RTS
 * start only in the main process; Crashlytics is enabled in every process that runs initNim.
 * loginNim is the static entry point for an explicit NIM login, and it saves the credentials that
 * buildLoginInfo reads on the next start for automatic login.
 */
package com.mivivio.android.mvp.ui.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.jess.arms.base.BaseApplication;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.NIMInitManager;
import com.netease.nim.demo.NimSDKOptionConfig;
import com.netease.nim.demo.chatroom.ChatRoomSessionHelper;
import com.netease.nim.demo.common.util.LogHelper;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.demo.contact.ContactHelper;
import com.netease.nim.demo.event.DemoOnlineStateContentProvider;
import com.netease.nim.demo.mixpush.DemoMixPushMessageHandler;
import com.netease.nim.demo.mixpush.DemoPushContentProvider;
import com.netease.nim.demo.rts.RTSHelper;
import com.netease.nim.demo.session.NimDemoLocationProvider;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ChatBean;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.information.InformationIndexActivity;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.GlideImageLoader;
import com.mivivio.android.utils.rxtool.RxBroadcastTool;
import com.squareup.otto.Subscribe;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class SpcApplication extends BaseApplication {

    private static final String TAG = SpcApplication.class.getSimpleName();
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static SpcApplication instance;
    private String polyvUserId = "";
    private String polyvSecretKey = "";

    /**
     * Logs into NIM with the chat account id and token, and on success saves account and token to
     * DemoCache and Preferences.
     */
    public static void loginNim(ChatBean.ChatInfo chatInfo) {
        NimUIKit.login(new LoginInfo(chatInfo.getAccid(), chatInfo.getToken()), new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                saveLoginInfo((LoginInfo) param);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 get the login_failed text; any other code is passed on as its
                // number, so 500 becomes "500".
                if (code == 302 || code == 404) {
                    com.jess.arms.c.e.a("", getInstance().getResources().getString(R.string.login_failed));
                } else {
                    com.jess.arms.c.e.a("", code + "");
                }
            }

            @Override
            public void onException(Throwable exception) {

            }

            // 保存登录信息
            public void saveLoginInfo(final LoginInfo info) {
                // These saved values are what buildLoginInfo reads on the next start.
                DemoCache.setAccount(info.getAccount());
                Preferences.saveUserAccount(info.getAccount());
                Preferences.saveUserToken(info.getToken());

            }

        });
    }

    public static SpcApplication getInstance() {
        return instance;
    }

    private void initUnicorn() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        // Uses getInstance(), which works only because onCreate sets instance before calling
        // initUnicorn.
        Unicorn.init(this, "", options, new GlideImageLoader(getInstance()));
    }

    private void initNim() {
        DemoCache.setContext(this);
        // buildLoginInfo gives null when no account or token is saved, and the client then starts
        // without a stored login.
        NIMClient.init(this, buildLoginInfo(), NimSDKOptionConfig.getSDKOptions(this, InformationIndexActivity.class, R.drawable.icon_notify_msg));
        // Everything in this block runs only in the main process; the Crashlytics setup below it
        // runs in every process.
        if (NIMUtil.isMainProcess(this)) {
            /**
             * 注册自定义推送消息处理
             */
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());


            // 以下逻辑只在主进程初始化时执行
            PinYin.init(this);
            PinYin.validate();
            initNimUIKit();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            com.netease.nimlib.sdk.StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences
                    .getStatusConfig();
            // On first run no status config is stored yet, so the DemoCache default is saved for
            // later starts.
            if (statusBarNotificationConfig == null) {
                statusBarNotificationConfig = DemoCache.getNotificationConfig();
                UserPreferences.setStatusConfig(statusBarNotificationConfig);
            }
            // 更新通知栏信息
            NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);

            // 初始化消息提醒
            NIMInitManager.getInstance().init(true);

            // 初始化音视频
            initAVChat();
            initRTS();
        }
        // 统计崩溃信息
        final Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build();
        Fabric.with(this, crashlyticsKit);

    }

    private LoginInfo buildLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        // Both account and token must be non-empty. The cached account is lowercased while
        // LoginInfo keeps the saved case, so "Alice" is cached as "alice" but logs in as "Alice".
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 初始化云信UI组件
     */
    private void initNimUIKit() {

        // 初始化
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 聊天室聊天的定制初始化。
        ChatRoomSessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit's cache goes in an "app" subfolder of the SDK's cache directory.
        String path = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        options.appCacheDir = path;
        return options;
    }

    /**
     * AV chat logs out through the login screen. Its user and team name providers look up NimUIKit
     * and TeamHelper each time they are called, so they rely on initNimUIKit having run first, as
     * initNim ensures.
     */
    private void initAVChat() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                LoginActivity.startAndLogout(context);
            }
        };
        avChatOptions.entranceActivity = InformationIndexActivity.class;
        avChatOptions.notificationIconRes = R.drawable.icon_main_first_logo;
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();
        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });

        // 设置群组数据提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }

        });
    }

    /**
     * RTS sends logout through the same login screen as AV chat.
     */
    private void initRTS() {
        RTSKit.init(new RTSOptions() {
            @Override
            public void logout(Context context) {
                LoginActivity.startAndLogout(context);
            }
        });

        RTSHelper.init();
    }

    @Subscribe
    public void RxBusJumpToLogin(AppEvents.JumpToLoginEvent jumpToLoginEvent) {
        // Opens the login screen with the context carried by the event.
        LoginActivity.startAndLogout(jumpToLoginEvent.context);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here because this runs before onCreate, so classes in secondary dex files load
        // before any SDK initialization.
        MultiDex.install(base);
    }

    /**
     * Configures the Polyv client, then picks the download folder in the mount callback. With no
     * usable storage it only logs an error. Otherwise it uses "polyvdownload" under the external
     * card path, or under the internal path if the external one is empty. The queue count is set
     * right after the init call, not inside the callback, and allows one download at a time.
     */
    public void initPolyv() {
        // 进行相关参数的初始化
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig("", polyvUserId, polyvSecretKey, getApplicationContext());
        client.initSetting(getApplicationContext());

        PolyvDevMountInfo.getInstance().init(this, new PolyvDevMountInfo.OnLoadCallback() {

            @Override
            public void callback() {
                if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
                    Log.e(TAG, "没有可用的存储设备,后续不能使用视频缓存功能");
                } else {
                    String externalSDCardPath = PolyvDevMountInfo.getInstance().getExternalSDCardPath();
                    if (!TextUtils.isEmpty(externalSDCardPath)) {
                        File file = new File(externalSDCardPath + File.separator + "polyvdownload");
                        if (!file.exists()) {
                            getExternalFilesDir(null);
                            file.mkdirs();
                        }
                        PolyvSDKClient.getInstance().setDownloadDir(file);
                    } else {
                        File file = new File(PolyvDevMountInfo.getInstance().getInternalSDCardPath() + File.separator + "polyvdownload");
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        PolyvSDKClient.getInstance().setDownloadDir(file);
                    }
                }
            }
        }, true);
        //设置下载队列的数量
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, because initUnicorn and loginNim's failure callback use
        // getInstance().
        instance = this;
        com.elbbbird.android.socialsdk.a.a_2.a().b(this);
        com.elbbbird.android.socialsdk.a_2.a("", "");
        com.elbbbird.android.socialsdk.sso.b_2.b(this);
        initPolyv();
        initNim();
        initUnicorn();
        RxBroadcastTool.registerNetworkReceiver(getInstance());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.elbbbird.android.socialsdk.a.a_2.a().c(this);
    }
}
