/*
 * Exercises the message center behind the My tab: the login gate, the summary page with its unread
 * counts, received and sent comment messages, and one-to-one chats seen from a counselor account.
 * Every test runs against the shared backend store, which seededMessages resets first, and most
 * log in through loggedIn before opening the center with openMessageCenter. Screens started by the
 * app are not launched automatically. The tests read the next started Intent and build that
 * activity themselves with Robolectric, which puts pausing, resuming and finishing under their
 * control. Confirmation dialogs, which can sit inside child fragment managers, are found and
 * accepted through confirm.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.ConfirmDialog;
import com.netease.nim.demo.config.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.information.InforCommentActivity;
import com.mivivio.android.mvp.ui.activity.information.InforP2PMessageActivity;
import com.mivivio.android.mvp.ui.activity.information.InforSystemActivity;
import com.mivivio.android.mvp.ui.activity.information.InformationIndexActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.information.InforReceiveFragment;
import com.mivivio.android.mvp.ui.fragment.information.InforSendFragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.backend.Backend;

/** The message center from the My tab: its notice summary, system notices, comment messages and chats. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppHarness {

    /** Each test starts from the seeded messages and comments, and user 1's comment on article 101. */
    @Before
    public void seededMessages() {
        // A new Backend is built only to copy its seeded "messages" and "comments", undoing
        // deletions that earlier tests made in the shared store.
        Backend seeded = new Backend();
        // Dropping "closedChats" leaves every chat open unless a test adds it back, as
        // aClosedChatShowsTheServersMessageAndConfirmingLeavesIt does.
        backend.store.remove("closedChats");
        // JsonObject.add replaces any existing member with the same name, so each array is swapped
        // whole rather than merged.
        for (String key : new String[]{"messages", "comments"}) {
            backend.store.add(key, seeded.store.get(key));
        }
        // Comment 701 is by uid 1 on item 101 of table Z00039; the sent-comments test expects it
        // to show under this nickname and to open article 101.
        JsonObject mine = new JsonObject();
        mine.addProperty("ID", "701");
        mine.addProperty("tablename", "Z00039");
        mine.addProperty("tableid", "101");
        mine.addProperty("parentid", "0");
        mine.addProperty("uid", "1");
        mine.addProperty("nickname", "小雨妈妈");
        mine.addProperty("content", "孩子总坐不住怎么办？");
        mine.addProperty("created", 1767300000);
        backend.store.getAsJsonArray("comments").add(mine);
    }

    /** Starts the app and logs in with the login screen's request, then waits for the My tab to show the user. */
    static MainActivity loggedIn(String mobile, String nickname) {
        MainActivity main = startApp();
        // The My tab is loaded before login so its view can be polled for the nickname afterwards.
        View my = loadedMyTab(main).getView();
        // Logs in through the login API with password "123456"; status 1 is the only accepted
        // result.
        assertEquals(1, com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, mobile, "123456").blockingFirst().getStatus());
        UserSession.refreshMyPage(main);
        waitUntil("logged-in My tab", () -> texts(my).contains(nickname));
        // screens of earlier tests still on the event bus reload too and save their own user:
        // once they are done, the user pulls the My tab to save this one last
        long settled = System.currentTimeMillis() + 500;
        waitUntil("earlier screens", () -> System.currentTimeMillis() > settled);
        ((SmartRefreshLayout) my.findViewById(R.id.refreshLayout)).h();
        // This last wait checks UserSession.currentUser rather than the screen, because the screen
        // already showed the nickname before this step.
        waitUntil("this user saved", () -> UserSession.currentUser != null
                && nickname.equals(UserSession.currentUser.getNickname()));
        return main;
    }

    /**
     * Returns the controller rather than the activity so a test can pause and resume the center
     * around a child screen.
     */
    static ActivityController<InformationIndexActivity> openMessageCenter(MainActivity main) {
        // Under Robolectric the tap only records an Intent; its target is checked and the activity
        // is built from that same Intent so its extras arrive.
        tab(main, 4, MainMyFragment.class).getView().findViewById(R.id.ll_tips).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationIndexActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InformationIndexActivity.class, next).setup();
    }

    /** Confirms the confirmation dialog shown by the screen or one of its fragments. */
    static void confirm(FragmentActivity activity) {
        // A one-element array lets the polling lambda hand the dialog it found back out.
        ConfirmDialog[] dialog = new ConfirmDialog[1];
        waitUntil("confirmation", () -> (dialog[0] = textView(activity.getSupportFragmentManager())) != null);
        // Only the first dialog found is confirmed, through its tv_confirm button.
        dialog[0].getView().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Depth-first search of fm's fragments and, recursively, their child fragment managers,
     * returning the first ConfirmDialog that has a view. A dialog without a view is skipped but
     * its children are still searched, fragments with no host are not descended into, and null
     * means nothing matched.
     */
    private static ConfirmDialog textView(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ConfirmDialog && f.getView() != null) {
                return (ConfirmDialog) f;
            }
            ConfirmDialog inside = f.getHost() == null ? null : textView(f.getChildFragmentManager());
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /**
     * Number of entries in the store's array under key, used to prove that a delete reached the
     * store.
     */
    private static int stored(String key) {
        return backend.store.getAsJsonArray(key).size();
    }

    @Test
    public void theMessageCenterAsksForLoginThenShowsTheNoticeSummary() {
        MainActivity main = startApp();
        tab(main, 4, MainMyFragment.class).getView().findViewById(R.id.ll_tips).performClick();
        // Without a login, the tips row starts LoginActivity instead of the center.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // loggedIn starts the app again, so main now refers to a new MainActivity.
        main = loggedIn("13800000001", "小雨妈妈");
        ActivityController<InformationIndexActivity> controller = openMessageCenter(main);
        InformationIndexActivity center = controller.get();
        ((ViewPager) center.findViewById(R.id.vp_main)).setCurrentItem(1, false);
        waitUntil("notice summary", () -> shows(center, "本周六凌晨系统维护两小时"));
        assertTrue(shows(center, "王老师：多陪孩子读绘本"));
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_system_count).getVisibility());
        // The comment counter shows a number, here "1", while the system counter is only checked
        // for visibility.
        assertEquals("1", ((TextView) center.findViewById(R.id.tv_comment_count)).getText().toString());

        // reading the system notices clears their unread count when the tab comes back
        center.findViewById(R.id.ll_system).performClick();
        Intent system = shadowOf(center).getNextStartedActivity();
        assertEquals(InforSystemActivity.class.getName(), system.getComponent().getClassName());
        // The center is paused before the notices screen is built, as it would be when covered,
        // and the resume below is what refreshes its counts.
        controller.pause();
        InforSystemActivity notices = Robolectric.buildActivity(InforSystemActivity.class, system).setup().get();
        waitUntil("system notices", () -> shows(notices, "系统维护通知"));
        assertTrue(shows(notices, "本周六凌晨系统维护两小时"));
        controller.resume();
        // Once the notices were read, only the system count hides; the comment count is untouched.
        waitUntil("read notices", () -> center.findViewById(R.id.tv_system_count).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_comment_count).getVisibility());
    }

    @Test
    public void commentMessagesReceivedAndSentCanBeDeleted() {
        InformationIndexActivity center = openMessageCenter(loggedIn("13800000001", "小雨妈妈")).get();
        center.findViewById(R.id.ll_comment).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(InforCommentActivity.class.getName(), next.getComponent().getClassName());
        InforCommentActivity comments = Robolectric.buildActivity(InforCommentActivity.class, next).setup().get();

        waitUntil("received", () -> shows(comments, "王老师：回复了你：多陪孩子读绘本"));
        // Counts are taken just before each delete, so the expected size is relative to whatever
        // the store holds at that moment.
        int messages = stored("messages");
        // Deleting asks for confirmation, and the store only shrinks after confirm.
        clickDelete(comments, InforReceiveFragment.class);
        confirm(comments);
        waitUntil("message deleted", () -> stored("messages") == messages - 1);
        waitUntil("row removed", () -> gone(comments, "多陪孩子读绘本"));

        ((ViewPager) comments.findViewById(R.id.vp_main)).setCurrentItem(1, false);
        waitUntil("sent", () -> shows(comments, "小雨妈妈：孩子总坐不住怎么办？"));
        assertTrue(shows(comments, "原文：如何培养孩子的专注力"));
        // The row showing the original article opens ArticleDetailActivity with ID "101", the
        // tableid of comment 701 seeded above.
        Intent article = SearchTest.tapRow(comments, "原文：如何培养孩子的专注力");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("ID"));

        // the sent list's reload that the received delete asked for lands first
        long settled = System.currentTimeMillis() + 500;
        waitUntil("reloads", () -> System.currentTimeMillis() > settled);
        // Taken only after the earlier reloads have settled, so the expected count is measured
        // against the store's current state.
        int sent = stored("comments");
        clickDelete(comments, InforSendFragment.class);
        confirm(comments);
        waitUntil("comment deleted", () -> stored("comments") == sent - 1);
        waitUntil("row removed", () -> gone(comments, "孩子总坐不住怎么办"));
    }

    /** Logs the counselor in (the app logs in to the IM with the account from the server) and opens the chat that user1 started. */
    private static InforP2PMessageActivity openChatWithUser1(InformationIndexActivity center) {
        // Storage, camera and audio permissions are granted on the application before the chat
        // screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The chat row is matched by the text "user1：", the peer's account followed by a
        // full-width colon.
        Intent next = SearchTest.tapRow(center, "user1：");
        assertEquals(InforP2PMessageActivity.class.getName(), next.getComponent().getClassName());
        // The chat is keyed by the peer's account, passed as the "account" extra.
        assertEquals("user1", next.getStringExtra("account"));
        return Robolectric.buildActivity(InforP2PMessageActivity.class, next).setup().get();
    }

    @Test
    public void aCounselorClearsUnreadCountsChatsAndClosesTheChat() {
        MainActivity main = loggedIn("13800000011", "王老师");
        // The app logs in to the IM in the background with the account the server assigned, here
        // angel11, so messages are delivered only after Preferences holds it.
        waitUntil("IM login", () -> "angel11".equals(Preferences.getUserAccount()));
        // deliver makes user1's message arrive for angel11 as one unread message.
        NIMClient.deliver("user1", "angel11", "老师您好，孩子最近很焦虑");
        InformationIndexActivity center = openMessageCenter(main).get();
        // An unread chat row ends with its count in parentheses, here "(1)".
        waitUntil("chat row", () -> shows(center, "user1：老师您好，孩子最近很焦虑  (1)"));

        // Once confirmed, tv_base_right clears unread counts to a total of 0; the row stays but
        // loses its "(1)".
        center.findViewById(R.id.tv_base_right).performClick();
        confirm(center);
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        assertTrue(shows(center, "user1：老师您好，孩子最近很焦虑"));
        assertFalse(shows(center, "(1)"));

        InforP2PMessageActivity chat = openChatWithUser1(center);
        // The over button becomes visible only after the screen has loaded the chat's state, so
        // typing waits for it.
        waitUntil("over button", () -> chat.findViewById(R.id.tv_base_over).getVisibility() == View.VISIBLE);
        // The first EditText found in the window is taken as the message input.
        EditText input = findInput(chat.getWindow().getDecorView());
        input.setText("别担心，我们慢慢聊");
        // The send button is found by its text.
        textView(chat.getWindow().getDecorView(), "发送").performClick();
        assertTrue(shows(chat, "angel11：别担心，我们慢慢聊"));
        // Sending also updates the center's row for user1 with the new last message.
        assertTrue(shows(center, "user1：别担心，我们慢慢聊"));

        chat.findViewById(R.id.tv_base_over).performClick();
        confirm(chat);
        waitUntil("chat closed", chat::isFinishing);
        // Closing a chat records the pair as "counselor|user" in the store's closedChats.
        assertTrue(backend.store.getAsJsonArray("closedChats").toString().contains("angel11|user1"));
    }

    @Test
    public void aClosedChatShowsTheServersMessageAndConfirmingLeavesIt() {
        // Marks the chat between angel11 and user1 as closed before login, so opening it finds it
        // already over.
        backend.store.add("closedChats", new com.google.gson.JsonParser().parse("[\"angel11|user1\"]"));
        MainActivity main = loggedIn("13800000011", "王老师");
        waitUntil("IM login", () -> "angel11".equals(Preferences.getUserAccount()));
        NIMClient.deliver("user1", "angel11", "老师还在吗？");
        InformationIndexActivity center = openMessageCenter(main).get();
        InforP2PMessageActivity chat = openChatWithUser1(center);
        ConfirmDialog[] dialog = new ConfirmDialog[1];
        // The dialog is looked up directly rather than through confirm, so its message can be
        // checked before accepting.
        waitUntil("server's message", () -> (dialog[0] = textView(chat.getSupportFragmentManager())) != null);
        assertEquals("本次解读已结束", ((TextView) dialog[0].getView().findViewById(R.id.tv_message)).getText().toString());
        // While the chat is closed, the over button is disabled.
        assertFalse(chat.findViewById(R.id.tv_base_over).isEnabled());
        confirm(chat);
        // Confirming the server's message finishes the chat screen at once, with no wait needed.
        assertTrue(chat.isFinishing());
    }

    /** Whether the text is no longer shown, once the screen has drawn its next frame. */
    private static boolean gone(FragmentActivity activity, String text) {
        // idleFor advances the main looper's clock by 20 ms and runs whatever became due, so
        // posted list updates land before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return !shows(activity, text);
    }

    /**
     * Depth-first search that returns the first EditText under view in child order, or null.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the delete button of the first row of the pager's page. */
    private static void clickDelete(InforCommentActivity comments, Class<? extends Fragment> page) {
        // Every fragment of the requested page class has its tv_delete clicked; findViewById
        // returns the first match in view order, which is the first row.
        for (Fragment list : comments.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(list)) {
                View delete = list.getView().findViewById(R.id.tv_delete);
                assertNotNull(delete);
                delete.performClick();
            }
        }
    }
}
