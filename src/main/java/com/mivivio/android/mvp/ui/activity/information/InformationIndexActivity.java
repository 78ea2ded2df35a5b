/*
 * Hosts a tabbed pager with chat and notice tabs and a header action that clears unread counts.
 * initData gives MessageTabsAdapter a RecentContactsCallback. That callback forwards unread counts
 * to the reminder manager and the chat tab, opens InforP2PMessageActivity for a tapped P2P
 * contact, and supplies digest text for custom attachments and tip messages. The presenter is
 * injected in setupComponent and reports through the SettingsView callbacks. Back returns to
 * MainActivity when AppExitHelper asks for it; otherwise it behaves normally.
 */
package com.mivivio.android.mvp.ui.activity.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.netease.nim.demo.main.reminder.ReminderManager;
import com.netease.nim.demo.session.extension.GuessAttachment;
import com.netease.nim.demo.session.extension.RTSAttachment;
import com.netease.nim.demo.session.extension.RedPacketAttachment;
import com.netease.nim.demo.session.extension.RedPacketOpenedAttachment;
import com.netease.nim.demo.session.extension.SnapChatAttachment;
import com.netease.nim.demo.session.extension.StickerAttachment;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.mivivio.android.R;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.di.component.FragmentComponent;
import com.mivivio.android.di.module.InformationModule;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.presenter.InformationPresenter;
import com.mivivio.android.mvp.ui.adapter.MessageTabsAdapter;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppExitHelper;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformationIndexActivity extends MvpBaseActivity<InformationPresenter> implements SettingsView {

    @BindView(R.id.vp_main)
    protected ViewPager mViewqPager;

    @BindView(R.id.alphaIndicator)
    protected AlphaTabsIndicator mAlphaIndicator;
    protected MessageTabsAdapter pagerAdapter;

    @BindView(R.id.tab_chat)
    protected AlphaTabView mTabChat;
    @BindView(R.id.tab_notice)
    protected AlphaTabView mTabNotice;
    /**
     * The last P2P contact opened from the list. showEntity returns early while it is null.
     */
    private RecentContact recentContact;

    public static void start(Context context) {
        Intent intent = new Intent(context, InformationIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_information_index;
    }

    /**
     * Ignored while mTabNotice is null, for example before binding or after unbind. A count above
     * zero goes to a(), and zero or a negative count goes to b().
     */
    public void updateNoticeBadge(int badge) {
        if (mTabNotice != null) {
            if (badge > 0) {
                mTabNotice.a(badge);
            } else {
                mTabNotice.b();
            }
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

        // The component builds the presenter with this activity as the InformationModule's view.
        FragmentComponent.builder()
                .appComponent(appComponent)
                .informationModule(new InformationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showEntity(String what, BaseEntity data) {
        // Only the chat check name is handled, and once a contact is known the case does nothing
        // further. Other names fall through unhandled.
        switch (what) {
            case "UserAngelchatCheckByAccid": {
                if (recentContact == null) {
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @OnClick({R.id.tv_base_right})
    protected void clickBindView(View v) {
        switch (v.getId()) {
            case R.id.tv_base_right: {
                // Confirmation is required before clearAllUnreadCount runs on the NIM message
                // service.
                ConfirmDialog.newInstance("\u6d88\u606f\u63d0\u793a\u4f1a\u88ab\u6e05\u9664\uff0c\u4f46\u4e0d\u4f1a\u4e22\u5931")
                        .setConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                NIMClient.getService(MsgService.class).clearAllUnreadCount();
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pagerAdapter = new MessageTabsAdapter(getSupportFragmentManager(), new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // The same count goes to ReminderManager and to mTabChat.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
                mTabChat.a(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only P2P contacts open a chat, and other session types are ignored. The contact
                // is stored in recentContact before the launch.
                switch (recent.getSessionType()) {
                    case P2P:
                        recentContact = recent;
                        // Uses the UI kit's common P2P customization and a null anchor, so start
                        // puts no anchor extra.
                        InforP2PMessageActivity.start(InformationIndexActivity.this,
                                recentContact.getContactId(), NimUIKitImpl.commonP2PSessionCustomization, null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Each custom attachment type maps to a short fixed label. Guess attachments and
                // opened red packets build their text from the attachment, the latter using this
                // contact's session type and id. Any other type yields null.
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof RTSAttachment) {
                    return "[\u767d\u677f]";
                } else if (attachment instanceof StickerAttachment) {
                    return "[\u8d34\u56fe]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[\u9605\u540e\u5373\u711a]";
                } else if (attachment instanceof RedPacketAttachment) {
                    return "[\u7ea2\u5305]";
                } else if (attachment instanceof RedPacketOpenedAttachment) {
                    return ((RedPacketOpenedAttachment) attachment).getDesc(recentContact.getSessionType(), recentContact.getContactId());
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Queries the recent tip message by its uuid with a blocking lookup and returns
                // the "content" entry of its remote extension. The result is null when no message
                // is found or the extension is null or empty.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });

        // The adapter also serves as the page listener. The indicator is attached last, once the
        // pager has its adapter.
        mViewqPager.setAdapter(pagerAdapter);
        mViewqPager.addOnPageChangeListener(pagerAdapter);

        mAlphaIndicator.setViewPager(mViewqPager);

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onBackPressed() {

        // activity is inherited from MvpBaseActivity. When the helper reports that MainActivity
        // should be shown, it is started and this screen finishes instead of taking the default
        // back handling.
        if (AppExitHelper.shouldReturnToMain(activity, getPackageName(), MainActivity.class.getName())) {
            MainActivity.start(activity);
            finish();
        } else {
            super.onBackPressed();
        }

    }

}
