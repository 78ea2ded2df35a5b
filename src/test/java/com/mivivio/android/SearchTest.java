/*
 * Drives the search screen under Robolectric. openSearch starts the app, taps the search icon and
 * builds SearchActivity from the intent the main screen fired. search fills the keyword field and
 * taps the search button. tapRow waits for a result text to be laid out, climbs to its clickable
 * ancestor, clicks it and returns the intent that click started. Each test then checks the started
 * activity class and its extras, or the no-results toast and the hot-word panel. The last test
 * reaches WebViewActivity from the tab at index 4 and checks that back first walks the page's
 * history.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivio.android.mvp.ui.activity.answer.AnswerDetailActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.activity.other.SearchActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Search from the home tab (hot words, typed keywords, no results, each result row's screen) and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppHarness {

    /**
     * Builds the search screen the way a user reaches it, so a change to the icon's target fails
     * here first; setup() runs the lifecycle through resume, so views and first requests exist
     * before the tests touch them.
     */
    private static SearchActivity openSearch() {
        MainActivity main = startApp();
        main.findViewById(R.id.iv_search).performClick();
        // getNextStartedActivity hands back the intent the click recorded, and the assert pins its
        // target class before the screen is built from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    /** Taps the row (the nearest clickable view) showing the text and returns the screen it starts. */
    static Intent tapRow(Activity activity, String text) {
        // Polls until the text is laid out; each poll idles the main looper for 20 ms so posted
        // work and delivered responses run between checks.
        waitUntil(text, () -> {
            // lets the screen draw its next frame, where new rows are laid out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return textView(activity.getWindow().getDecorView(), text) != null;
        });
        // Looked up again because the wait only yields a boolean; once the wait returns, the view
        // is found.
        View view = textView(activity.getWindow().getDecorView(), text);
        // The click listener may sit on a container rather than on the TextView, so the walk goes
        // up through parents until one has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Read straight after the click, so the intent is the one this row started; when nothing
        // starts, the assert fails with the row's text in its message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen opens for " + text, next);
        return next;
    }

    /**
     * Sets the keyword exactly as given, spaces included, so the tests with padded or blank input
     * check how the screen handles them.
     */
    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void aHotWordFromTheServerSearchesAndItsArticleOpens() {
        SearchActivity search = openSearch();
        // the server's words replace the eight built-in ones
        waitUntil("hot words", () -> shows(search, "写作业"));
        // A word missing from the server's list must no longer show, so the list was replaced, not
        // merged.
        assertFalse(shows(search, "厌学"));

        // Tapping a hot word copies it into the field and runs the search; the article row appears
        // without the search button being pressed.
        textView(search.findViewById(R.id.recyclerview_hot), "专注力").performClick();
        assertEquals("专注力", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        Intent article = tapRow(search, "如何培养孩子的专注力");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("ID"));
        // Once results arrive the hot-word panel is hidden; in the no-results test it stays
        // visible.
        assertEquals(View.GONE, search.findViewById(R.id.ll_hot).getVisibility());
    }

    @Test
    public void aTypedKeywordFindsExpertsAndCoursesThatOpenTheirScreens() {
        SearchActivity search = openSearch();
        // The surrounding spaces are deliberate; the expert still turns up despite them.
        search(search, "  亲子 ");
        Intent expert = tapRow(search, "王老师");
        assertEquals(MakeSelectTimeActivity.class.getName(), expert.getComponent().getClassName());
        // Expert rows pass their id under teacherID to the booking screen, while article and
        // course rows use ID.
        assertEquals("11", expert.getStringExtra("teacherID"));
        // a counselor of the one-to-one tab that the home page does not list
        search(search, "李");
        // A one-character keyword is enough to find this counselor.
        assertEquals("12", tapRow(search, "李老师").getStringExtra("teacherID"));

        search(search, "精品课");
        Intent course = tapRow(search, "专注力训练精品课");
        // The course row shows its type label and price as screen text; the row still opens the
        // article screen, told apart only by its ID.
        assertTrue(shows(search, "课程"));
        assertTrue(shows(search, "¥ 99.00"));
        assertEquals(ArticleDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("701", course.getStringExtra("ID"));
    }

    @Test
    public void aStoredArticleIsFoundThatTheHomePageDoesNotList() {
        SearchActivity search = openSearch();
        // The keyword matches an article the home tab does not show, so the result cannot come
        // from the home list.
        search(search, "发脾气");
        Intent article = tapRow(search, "孩子发脾气时家长怎么做");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("ID"));
    }

    @Test
    public void examAndQuestionRowsOpenTheirScreens() {
        SearchActivity search = openSearch();
        search(search, "测评");
        Intent exam = tapRow(search, "儿童注意力测评");
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        // Exam rows use their own keys: the id goes under viewID and an api extra carries peqs.
        assertEquals("201", exam.getStringExtra("viewID"));
        assertEquals("peqs", exam.getStringExtra("api"));
        // The tester count and category are checked as the row displays them.
        assertTrue(shows(search, "300人测过"));
        assertTrue(shows(search, "综合测评"));

        search(search, "写作业");
        Intent question = tapRow(search, "孩子不爱写作业怎么办");
        assertEquals(AnswerDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("301", question.getStringExtra(""));
    }

    @Test
    public void aKeywordThatFindsNothingOrAnEmptyFieldShowsNoResults() {
        SearchActivity search = openSearch();
        search(search, "不存在的词");
        // No results are reported only by a toast, so the wait polls the latest toast text.
        waitUntil("no results", () -> "查询无结果".equals(ShadowToast.getTextOfLatestToast()));
        // When nothing is found the hot-word panel stays visible for another pick.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hot).getVisibility());

        // an exam's id is no text a user reads
        ShadowToast.reset();
        search(search, "201");
        waitUntil("no results", () -> "查询无结果".equals(ShadowToast.getTextOfLatestToast()));

        // Without the reset, the earlier toast would satisfy the next wait at once, so each search
        // must raise its own.
        ShadowToast.reset();
        // A field of only spaces gives the same no-results toast as a keyword with no match.
        search(search, "   ");
        waitUntil("no results", () -> "查询无结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWebPageGoesBackThroughItsHistoryBeforeClosing() {
        MainActivity main = startApp();
        // The about entry on the tab at index 4 opens the web page screen, which gets the address
        // in its url extra.
        tab(main, 4, MainMyFragment.class).getView().findViewById(R.id.ll_about_spc).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.web_base);
        // The page loads exactly the url extra it was started with.
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // a link followed inside the page stays in it
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.company.example/About/Team.html"));
        // Two history entries are pushed, giving the page one step to go back to.
        shadowOf(web).pushEntryToHistory(next.getStringExtra("url"));
        shadowOf(web).pushEntryToHistory("http://www.company.example/About/Team.html");
        // The first back goes back in the WebView instead of closing the screen.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With that step used, the second back finishes the screen.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
