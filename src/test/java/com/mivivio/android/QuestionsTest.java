/*
 * Robolectric tests drive the app's question, answer, comment and article screens through real
 * view clicks, then check both what the screens show and what the in-memory backend store
 * recorded. Helpers walk the view tree to find text (find, shows, rowOf, click), follow the intent
 * the current activity just started (next), and build the target activity from that intent.
 * waitUntil polls until asynchronous loading settles. Tests that need a user call loggedIn first.
 * Tests that seed data add rows to backend.store before starting the app, so the screens load
 * them. Dialogs are located by searching fragment managers recursively and are then driven by
 * their button ids.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.CommentDialog;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.dialog.ShareDialog;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerAskActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerDetailActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerIndexActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerQuizActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerReplyActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleIndexActivity;
import com.mivivio.android.mvp.ui.activity.comment.CommentListActivity;
import com.mivivio.android.mvp.ui.activity.comment.CommentReplyListActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.answer.AnswerListFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Q&A, comments and articles, reached from the home tab and the My tab. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest extends AppHarness {

    /** Logs the seeded user in through the app's services and waits for the My tab to know the user. */
    private static MainActivity loggedIn() {
        MainActivity main = startApp();
        MainMyFragment my = loadedMyTab(main);
        // The My tab must show its logged-out text before the login call, so that the later
        // nickname check proves the login changed the tab.
        assertTrue(shows(my.getView(), "\u672A\u767B\u5F55"));
        // The login goes straight through the API with the seeded phone number and password, and
        // the call must report status 1.
        assertEquals(1, com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst().getStatus());
        // refreshMyPage is called so the session and the My tab pick up the login. The wait below
        // needs both a session user with uid 1 and the nickname on the tab.
        UserSession.refreshMyPage(main);
        waitUntil("logged in", () -> UserSession.currentUser != null && UserSession.currentUser.getUid() == 1
                && shows(my.getView(), "小雨妈妈"));
        return main;
    }

    /**
     * This is a substring match over every string texts returns for the root, so a fragment such
     * as a count suffix matches a longer label.
     */
    private static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The visible view showing exactly this text. */
    private static View find(View root, String text) {
        // Subtrees that are not VISIBLE are skipped, so text inside a hidden panel is never found
        // or clicked.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly, unlike shows, which accepts a substring.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins, so duplicated
            // text resolves to the earliest view in the tree.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the list row that shows the text. */
    private static View rowOf(Activity activity, String text, int id) {
        // The search climbs from the text view to its parents until one contains the id. With
        // several similar rows, the row holding this text is chosen, because the nearest ancestor
        // wins.
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, row);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Clicks the row or button showing this text (or its clickable parent). */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, view);
        // The click goes to the nearest ancestor with a click listener. If none exists up to the
        // top view, that top view gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Follows the screen change the activity just asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the pending intent, so each call takes the next screen
        // request. The class name is checked before the activity is built and taken through setup
        // with the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * This uses the activity overload in AppHarness, not the local View-based shows.
     */
    private static <T extends Activity> T waitShows(T activity, String text) {
        waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(), () -> AppHarness.shows(activity, text));
        return activity;
    }

    /** The dialog of this class shown by the activity or one of its fragments. */
    private static <T extends android.support.v4.app.DialogFragment> T dialog(FragmentActivity activity, Class<T> cls) {
        // The one-element array lets the polling lambda hand back the dialog it found, because a
        // lambda cannot assign a local variable.
        Object[] found = new Object[1];
        waitUntil(cls.getSimpleName(), () -> (found[0] = dialogIn(activity.getSupportFragmentManager(), cls)) != null);
        return cls.cast(found[0]);
    }

    /**
     * The search is depth-first over each fragment and then its child manager. A match must be
     * added and must have a view, so a dialog that is not yet created or already torn down keeps
     * the wait polling.
     */
    private static Object dialogIn(android.support.v4.app.FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && f.isAdded()) {
                return f;
            }
            Object inner = dialogIn(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Types into the comment dialog and sends it. */
    static void send(FragmentActivity activity, String text) {
        // The caller must already have clicked whatever opens the comment dialog. This method
        // waits for the dialog, fills et_input, sends, and idles the main looper so the posted
        // work runs before the caller checks the result.
        CommentDialog d = dialog(activity, CommentDialog.class);
        ((EditText) d.getView().findViewById(R.id.et_input)).setText(text);
        d.getView().findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(FragmentActivity activity) {
        // This is the same pattern as send: the method waits for the confirm dialog, clicks
        // tv_confirm, and drains the main looper.
        dialog(activity, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tests record this size before an action and compare it afterwards to prove nothing was
     * written.
     */
    private static int stored(String key) {
        return backend.store.getAsJsonArray(key).size();
    }

    private static JsonObject last(String key) {
        // The newest record is assumed to be the last element of the array, which is where the
        // backend appends.
        return backend.store.getAsJsonArray(key).get(stored(key) - 1).getAsJsonObject();
    }

    /** The read count the store holds for its article at this place. */
    private static String hits(int article) {
        // The value is read as a string so it can be compared with the text shown on screen. Tests
        // use index 0 for the article opened from home and index 1 for the filtered one.
        return backend.store.getAsJsonArray("articles").get(article).getAsJsonObject().get("hits").getAsString();
    }

    private static AnswerDetailActivity questionFromHome(MainActivity main) {
        click(main, "孩子不爱写作业怎么办？");
        // The answer text is awaited because the detail loads its answers after the screen opens.
        return waitShows(next(main, AnswerDetailActivity.class), "固定写作业的时间，做完再玩。");
    }

    private static MainFirstFragment home(MainActivity main) {
        // Tab 0 is the home tab. The wait for an article title ensures the home lists are loaded
        // before the caller clicks rows on them.
        MainFirstFragment home = tab(main, 0, MainFirstFragment.class);
        waitUntil("home content", () -> shows(home.getView(), "如何培养孩子的专注力"));
        return home;
    }

    @Test
    public void browseQuestionsByTabAndTag() {
        MainActivity main = startApp();
        home(main).getView().findViewById(R.id.ll_answer).performClick();
        AnswerIndexActivity index = waitShows(next(main, AnswerIndexActivity.class), "孩子不爱写作业怎么办？");
        assertTrue(AppHarness.shows(index, "孩子一输就哭"));
        // This is a partial match on the answer-count label shown in each question row.
        assertTrue(AppHarness.shows(index, "个回答"));

        // The tag row loads asynchronously, and click asserts that the text exists immediately, so
        // the wait must come first.
        waitShows(index, "情绪");
        click(index, "情绪");
        // The filter is complete once the other question disappears. The question with the tag
        // must still be listed.
        waitUntil("filtered by tag", () -> !AppHarness.shows(index, "孩子不爱写作业怎么办？"));
        assertTrue(AppHarness.shows(index, "孩子一输就哭"));
    }

    @Test
    public void readAQuestionAndAnswerIt() {
        MainActivity main = loggedIn();
        home(main);
        AnswerDetailActivity detail = questionFromHome(main);
        assertTrue(AppHarness.shows(detail, "每天放学回家就玩"));

        detail.findViewById(R.id.ll_comment_bottom).performClick();
        send(detail, "睡前一起读书半小时");
        waitShows(detail, "睡前一起读书半小时");
        // The new comment is linked to the question through tablename and tableid.
        assertEquals("Z00040", last("comments").get("tablename").getAsString());
        assertEquals("301", last("comments").get("tableid").getAsString());
    }

    @Test
    public void commentBlockListsPraisesAndRepliesButRefusesAnEmptyReply() {
        MainActivity main = loggedIn();
        home(main);
        AnswerDetailActivity detail = questionFromHome(main);
        assertTrue(AppHarness.shows(detail, "谢谢，试试看"));
        // The praise count starts at 0 for this seeded comment and must become 1 after one click.
        assertEquals("0", ((TextView) rowOf(detail, "豆豆妈妈", R.id.tv_praisecou)).getText().toString());
        rowOf(detail, "豆豆妈妈", R.id.iv_praise).performClick();
        waitUntil("praise counted", () -> "1".equals(((TextView) rowOf(detail, "豆豆妈妈", R.id.tv_praisecou)).getText().toString()));

        // A whitespace-only reply must be refused, so the stored comment count stays the same.
        int comments = stored("comments");
        rowOf(detail, "豆豆妈妈", R.id.iv_reply).performClick();
        send(detail, "   ");
        assertEquals(comments, stored("comments"));

        rowOf(detail, "豆豆妈妈", R.id.iv_reply).performClick();
        send(detail, "我家也是这样");
        waitShows(detail, "我家也是这样");
        // The reply is stored under the commented row's ID as its parentid.
        assertEquals("601", last("comments").get("parentid").getAsString());
    }

    /**
     * This fills the title and detail fields, submits, and drains the looper. Validation toasts or
     * the stored question can then be checked right away.
     */
    private static AnswerQuizActivity submit(AnswerQuizActivity quiz, String title, String content) {
        ((EditText) quiz.findViewById(R.id.et_titel)).setText(title);
        ((EditText) quiz.findViewById(R.id.et_detail)).setText(content);
        quiz.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    /**
     * This seeds a question owned by uid 1, which is the user loggedIn signs in. It must be added
     * before the screens load. The same JsonObject is returned so the test can watch the backend
     * change it in place.
     */
    private static JsonObject ownAsk(String id, String title) {
        JsonObject ask = new JsonObject();
        ask.addProperty("ID", id);
        ask.addProperty("uid", "1");
        ask.addProperty("nickname", "小雨妈妈");
        ask.addProperty("title", title);
        ask.addProperty("content", "孩子早上起不来，每天上学都要迟到，叫很多遍也不起。");
        ask.addProperty("type", "3");
        ask.addProperty("created", 1767400000);
        ask.addProperty("hits", 3);
        backend.store.getAsJsonArray("asks").add(ask);
        return ask;
    }

    private static <T extends Activity> T fromMyMenu(MainActivity main, String item, Class<T> cls) {
        // Tab 4 is the My tab. The wait for the menu text ensures the tab has rendered before the
        // click.
        MainMyFragment my = tab(main, 4, MainMyFragment.class);
        waitUntil("menu " + item, () -> shows(my.getView(), item));
        click(main, item);
        return next(main, cls);
    }

    @Test
    public void askAQuestionWithTitleTagAndTwentyCharacters() {
        MainActivity main = loggedIn();
        home(main).getView().findViewById(R.id.ll_answer).performClick();
        AnswerIndexActivity index = next(main, AnswerIndexActivity.class);
        index.findViewById(R.id.iv_answer_quiz).performClick();
        AnswerQuizActivity quiz = waitShows(next(index, AnswerQuizActivity.class), "学习");
        int asks = stored("asks");

        // Three refusals follow in order: an empty title, a missing tag, and content under 20
        // characters. Each one shows its own toast.
        submit(quiz, "", "孩子写作业总是拖拉，一个小时只写了一页，怎么办才好呢？");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        submit(quiz, "写作业拖拉", "孩子写作业总是拖拉，一个小时只写了一页，怎么办才好呢？");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        find(quiz.getWindow().getDecorView(), "学习").performClick();
        // This content has 7 characters, below the 20-character minimum. The accepted content
        // below has 27.
        submit(quiz, "写作业拖拉", "写作业总是拖拉");
        assertEquals("问题描述少于20字", ShadowToast.getTextOfLatestToast());
        // None of the three refused submissions may reach the store.
        assertEquals(asks, stored("asks"));

        submit(quiz, "写作业拖拉", "孩子写作业总是拖拉，一个小时只写了一页，怎么办才好呢？");
        waitUntil("question stored", () -> stored("asks") == asks + 1);
        assertEquals("写作业拖拉", last("asks").get("title").getAsString());
        // The tag picked above must be stored as type "1".
        assertEquals("1", last("asks").get("type").getAsString());
        // After a successful submit, the form finishes itself, and the index screen lists the new
        // question.
        waitUntil("closed", quiz::isFinishing);
        waitShows(index, "写作业拖拉");
    }

    @Test
    public void myQuestionsAreEditedAndDeleted() {
        JsonObject ask = ownAsk("351", "早上起不来");
        MainActivity main = loggedIn();
        AnswerAskActivity mine = waitShows(fromMyMenu(main, "我的提问", AnswerAskActivity.class), "早上起不来");

        rowOf(mine, "早上起不来", R.id.iv_edit).performClick();
        AnswerQuizActivity quiz = next(mine, AnswerQuizActivity.class);
        // The edit form fills its fields after loading the question, so the title field is polled
        // until it holds the stored title.
        waitUntil("question loaded", () -> ((EditText) quiz.findViewById(R.id.et_titel)).getText().toString().equals("早上起不来"));
        find(quiz.getWindow().getDecorView(), "习惯").performClick();
        // The loaded content is resubmitted unchanged, and only the title and tag change.
        submit(quiz, "早上总起不来", ((EditText) quiz.findViewById(R.id.et_detail)).getText().toString());
        // The store edits the seeded object in place, so the reference from ownAsk sees the new
        // title.
        waitUntil("question changed", () -> ask.get("title").getAsString().equals("早上总起不来"));
        waitShows(mine, "早上总起不来");

        rowOf(mine, "早上总起不来", R.id.iv_delete).performClick();
        confirm(mine);
        waitUntil("question deleted", () -> !AppHarness.shows(mine, "早上总起不来"));
        // Deletion must remove the question from the store as well as from the list.
        assertFalse(backend.store.getAsJsonArray("asks").contains(ask));
    }

    @Test
    public void myAnswersListTheQuestionsIAnsweredWithMyLatestAnswer() {
        // This seeds an answer by uid 1 to question 302, so the My answers list has one question
        // with this text as its latest reply.
        JsonObject answer = new JsonObject();
        answer.addProperty("ID", "651");
        answer.addProperty("tablename", "Z00040");
        answer.addProperty("tableid", "302");
        answer.addProperty("parentid", "0");
        answer.addProperty("uid", "1");
        answer.addProperty("nickname", "小雨妈妈");
        answer.addProperty("content", "先陪他输几次");
        answer.addProperty("created", 1767400000);
        backend.store.getAsJsonArray("comments").add(answer);
        MainActivity main = loggedIn();
        AnswerReplyActivity mine = waitShows(fromMyMenu(main, "我的回答", AnswerReplyActivity.class), "孩子一输就哭");
        assertTrue(AppHarness.shows(mine, "最新回复：先陪他输几次"));

        // Rows carry a running number prefix, so the exact text includes it.
        click(mine, "1、孩子一输就哭");
        waitShows(next(mine, AnswerDetailActivity.class), "先陪他输几次");

        rowOf(mine, "1、孩子一输就哭", R.id.iv_delete).performClick();
        confirm(mine);
        waitUntil("answer deleted", () -> !AppHarness.shows(mine, "孩子一输就哭"));
        assertFalse(backend.store.getAsJsonArray("comments").contains(answer));
        // Deleting an answer removes only the comment, and the question it answered stays in asks.
        assertTrue(backend.store.getAsJsonArray("asks").toString().contains("孩子一输就哭"));
    }

    /**
     * The seeded rows have IDs 700+i and created times that grow by one, so row n is the newest.
     * With n = 11, the comment numbered 11 is newest and comment 1 is oldest.
     */
    private static void addComments(String table, String tableId, int n) {
        for (int i = 1; i <= n; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("ID", String.valueOf(700 + i));
            c.addProperty("tablename", table);
            c.addProperty("tableid", tableId);
            c.addProperty("parentid", "0");
            c.addProperty("uid", "8");
            c.addProperty("nickname", "豆豆妈妈");
            c.addProperty("content", "第" + i + "条评论");
            c.addProperty("created", 1767300000 + i);
            backend.store.getAsJsonArray("comments").add(c);
        }
    }

    private static ArticleDetailActivity articleFromHome(MainActivity main) {
        click(main, "如何培养孩子的专注力");
        // The wait is for a comment under the article, which loads after the article body.
        return waitShows(next(main, ArticleDetailActivity.class), "很实用的方法");
    }

    @Test
    public void allCommentsArePaged() {
        // Eleven comments on article 102 are more than the detail shows, so the oldest one is
        // missing there.
        addComments("Z00039", "102", 11);
        MainActivity main = startApp();
        home(main).getView().findViewById(R.id.ll_article).performClick();
        ArticleIndexActivity articles = waitShows(next(main, ArticleIndexActivity.class), "孩子发脾气时家长怎么做");
        click(articles, "孩子发脾气时家长怎么做");
        ArticleDetailActivity detail = waitShows(next(articles, ArticleDetailActivity.class), "第11条评论");
        assertFalse(AppHarness.shows(detail, "第1条评论"));

        click(detail, "查看更多");
        // The header counts all 11 comments, not only the loaded ones.
        CommentListActivity all = waitShows(next(detail, CommentListActivity.class), "全部评论 (11)");
        RecyclerView list = all.findViewById(R.id.recyclerview);
        // A large scroll reaches the list end and triggers the next page load. The first scroll
        // must grow the adapter to 12 items, and the second brings the oldest comment into view.
        list.scrollBy(0, 100000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        waitShows(all, "第1条评论");
    }

    @Test
    public void replyThreadShowsTheCommentAndTakesARepliesReply() {
        MainActivity main = loggedIn();
        home(main);
        AnswerDetailActivity detail = questionFromHome(main);
        // tv_count on a comment row opens that comment's reply thread.
        rowOf(detail, "豆豆妈妈", R.id.tv_count).performClick();
        CommentReplyListActivity thread = waitShows(next(detail, CommentReplyListActivity.class), "谢谢，试试看");
        assertTrue(AppHarness.shows(thread, "固定写作业的时间，做完再玩。"));
        assertTrue(AppHarness.shows(thread, "全部回复 ("));

        rowOf(thread, "谢谢，试试看", R.id.iv_reply).performClick();
        send(thread, "加油");
        RecyclerView replies = thread.findViewById(R.id.recyclerview);
        waitUntil("reply shown", () -> {
            // RecyclerView only binds rows near the viewport, so each poll scrolls to the last
            // item before looking for the new reply's text.
            replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
            return AppHarness.shows(thread, "回复@乐乐爸爸：加油");
        });
        // A reply to a reply is stored under the same parentid 601 as a direct reply to the top
        // comment.
        assertEquals("601", last("comments").get("parentid").getAsString());
    }

    @Test
    public void articlesAreBrowsedByLabel() {
        MainActivity main = startApp();
        home(main).getView().findViewById(R.id.ll_more_article).performClick();
        ArticleIndexActivity articles = waitShows(next(main, ArticleIndexActivity.class), "孩子发脾气时家长怎么做");
        assertTrue(AppHarness.shows(articles, "如何培养孩子的专注力"));

        click(articles, "情绪管理");
        waitUntil("filtered by label", () -> !AppHarness.shows(articles, "如何培养孩子的专注力"));
        assertTrue(AppHarness.shows(articles, "孩子发脾气时家长怎么做"));
        // The filtered article's read count from the store must appear as an exact text in the
        // list.
        assertTrue(texts(articles.getWindow().getDecorView()).contains(hits(1)));
    }

    @Test
    public void anArticleIsReadPraisedCommentedAndShared() {
        MainActivity main = loggedIn();
        home(main);
        ArticleDetailActivity article = articleFromHome(main);
        // The read count shown is the stored hits value followed by a suffix.
        assertTrue(AppHarness.shows(article, hits(0) + "人阅读过"));

        ImageView praise = article.findViewById(R.id.iv_bottom_praise);
        praise.performClick();
        // The praise is considered done once the bottom icon's drawable comes from
        // icon_comment_praise.
        waitUntil("praised", () -> shadowOf(praise.getDrawable()).getCreatedFromResId() == R.drawable.icon_comment_praise);
        // An article praise is recorded against the table named here, not the comment table codes.
        assertEquals("tbdg_articles", last("praises").get("table").getAsString());

        article.findViewById(R.id.ll_comment_bottom).performClick();
        send(article, "收藏了，明天试试");
        waitShows(article, "收藏了，明天试试");
        assertEquals("Z00039", last("comments").get("tablename").getAsString());

        // A package under this name is installed in the shadow package manager before the share is
        // attempted.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(article.getPackageManager()).installPackage(wechat);
        // The header has no id, so it is reached by structure as the content view's first child's
        // first child. The share button is its last child.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) article.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        View share = header.getChildAt(header.getChildCount() - 1);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        dialog(article, ShareDialog.class).getView().findViewById(R.id.social_share_sb_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean handed = false;
        // The share outcome is seen only through log lines under this tag. Any message containing
        // the article title counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SocialSDK")) {
            handed |= item.msg.contains("如何培养孩子的专注力");
        }
        assertTrue("the share went to the social SDK stand-in", handed);
    }

    @Test
    public void loggedOutUsersAreSentToLogin() {
        MainActivity main = startApp();
        home(main).getView().findViewById(R.id.ll_answer).performClick();
        AnswerIndexActivity index = waitShows(next(main, AnswerIndexActivity.class), "孩子一输就哭");
        // Of the question list tabs, only the one whose flag argument is "3" shows the
        // not-logged-in panel. Every other tab must hide it.
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof AnswerListFragment)) {
                continue;
            }
            int panel = f.getView().findViewById(R.id.ll_nologin).getVisibility();
            assertEquals("panel of tab " + f.getArguments().getString("flag"),
                    "3".equals(f.getArguments().getString("flag")) ? View.VISIBLE : View.GONE, panel);
        }
        // Asking while logged out opens the login screen instead of the form.
        index.findViewById(R.id.iv_answer_quiz).performClick();
        next(index, LoginActivity.class);

        click(index, "孩子不爱写作业怎么办？");
        AnswerDetailActivity detail = waitShows(next(index, AnswerDetailActivity.class), "豆豆妈妈");
        int praises = stored("praises");
        // Praising a comment and opening the comment box each redirect to login when logged out.
        rowOf(detail, "豆豆妈妈", R.id.iv_praise).performClick();
        next(detail, LoginActivity.class);
        detail.findViewById(R.id.ll_comment_bottom).performClick();
        next(detail, LoginActivity.class);

        home(main);
        ArticleDetailActivity article = articleFromHome(main);
        // An article praise differs: it first shows a confirm dialog, and login opens only after
        // confirming.
        article.findViewById(R.id.iv_bottom_praise).performClick();
        ConfirmDialog login = dialog(article, ConfirmDialog.class);
        assertTrue(shows(login.getView(), "登录"));
        login.getView().findViewById(R.id.tv_confirm).performClick();
        next(article, LoginActivity.class);
        // None of the logged-out praise attempts may be stored.
        assertEquals(praises, stored("praises"));
    }

    @Test
    public void ownCommentsAreEditedAndDeletedAndPraisesToggle() {
        MainActivity main = loggedIn();
        home(main).getView().findViewById(R.id.ll_answer).performClick();
        AnswerIndexActivity index = waitShows(next(main, AnswerIndexActivity.class), "孩子一输就哭");
        click(index, "孩子一输就哭");
        AnswerDetailActivity detail = next(index, AnswerDetailActivity.class);
        // The bottom comment bar is awaited as well as the content, since clicking it before it is
        // shown would not open the dialog.
        waitUntil("question shown", () -> shows(detail, "下棋输了就哭") && detail.findViewById(R.id.ll_comment_bottom).isShown());
        detail.findViewById(R.id.ll_comment_bottom).performClick();
        send(detail, "我的回答");
        waitShows(detail, "我的回答");
        // The user's own comment shows the edit frame instead of the comment frame, and its name
        // shows as a fixed self label.
        assertEquals(View.VISIBLE, rowOf(detail, "我的回答", R.id.fl_edit).getVisibility());
        assertEquals(View.GONE, rowOf(detail, "我的回答", R.id.fl_comment).getVisibility());
        assertEquals("我", ((TextView) rowOf(detail, "我的回答", R.id.tv_name)).getText().toString());

        // Editing reuses the comment dialog, so send replaces the text.
        rowOf(detail, "我的回答", R.id.iv_edit).performClick();
        send(detail, "我改过的回答");
        waitShows(detail, "我改过的回答");
        rowOf(detail, "我改过的回答", R.id.iv_delete).performClick();
        confirm(detail);
        waitUntil("answer deleted", () -> !AppHarness.shows(detail, "我改过的回答"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        home(main);
        ArticleDetailActivity article = articleFromHome(main);
        ImageView praise = article.findViewById(R.id.iv_bottom_praise);
        // The test records whichever praise state the article starts in, so it passes whether or
        // not it was already praised. Two clicks must change the icon and then restore it.
        int before = shadowOf(praise.getDrawable()).getCreatedFromResId();
        praise.performClick();
        waitUntil("praise toggled", () -> shadowOf(praise.getDrawable()).getCreatedFromResId() != before);
        praise.performClick();
        waitUntil("praise toggled back", () -> shadowOf(praise.getDrawable()).getCreatedFromResId() == before);
    }

    @Test
    public void leavingTheAskFormAsksFirst() {
        MainActivity main = loggedIn();
        home(main).getView().findViewById(R.id.ll_answer).performClick();
        AnswerIndexActivity index = next(main, AnswerIndexActivity.class);
        index.findViewById(R.id.iv_answer_quiz).performClick();
        AnswerQuizActivity quiz = waitShows(next(index, AnswerQuizActivity.class), "学习");
        // A back press on the form must not finish it until the confirm dialog is accepted.
        quiz.onBackPressed();
        ConfirmDialog leave = dialog(quiz, ConfirmDialog.class);
        assertTrue(shows(leave.getView(), "问题未提交，确认退出？"));
        assertFalse(quiz.isFinishing());
        leave.getView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void homeLessonRowsOpenTheirArticlesWithVideoOrAudio() {
        MainActivity main = startApp();
        home(main);
        // The detail screen for a lesson row shows a media label. One row must show the video
        // label and the other the audio label.
        click(main, "幼小衔接第一课");
        ArticleDetailActivity video = waitShows(next(main, ArticleDetailActivity.class), "人阅读过");
        assertEquals("视频", ((TextView) video.findViewById(R.id.tv_media)).getText().toString());
        // The main activity still holds its views after the first detail opens, so the second row
        // is clicked on it directly.
        click(main, "亲子阅读");
        ArticleDetailActivity audio = waitShows(next(main, ArticleDetailActivity.class), "人阅读过");
        assertEquals("音频", ((TextView) audio.findViewById(R.id.tv_media)).getText().toString());
    }
}
