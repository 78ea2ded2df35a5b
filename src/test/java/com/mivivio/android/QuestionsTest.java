package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.main.MainFirstFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Q&A, comments and articles, reached from the home tab and the My tab. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest extends AppHarness {

    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> cls) {
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(index, false);
        Object[] shown = new Object[1];
        waitUntil("tab " + index, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == cls && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return cls.cast(shown[0]);
    }

    /** Logs the seeded user in through the app's services and waits for the My tab to know the user. */
    private static MainActivity loggedIn() {
        MainActivity main = startApp();
        MainMyFragment my = tab(main, 4, MainMyFragment.class);
        assertEquals(1, com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class)
                .login(ApiKeys.APP_KEY, "13800000001", "123456").blockingFirst().getStatus());
        UserSession.refreshMyPage(main);
        waitUntil("logged in", () -> UserSession.currentUser != null && shows(my.getView(), "小雨妈妈"));
        return main;
    }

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
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row or button showing this text (or its clickable parent). */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Follows the screen change the activity just asked for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T waitShows(T activity, String text) {
        waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(), () -> AppHarness.shows(activity, text));
        return activity;
    }

    private static MainFirstFragment home(MainActivity main) {
        MainFirstFragment home = tab(main, 0, MainFirstFragment.class);
        waitUntil("home content", () -> shows(home.getView(), "如何培养孩子的专注力"));
        return home;
    }

    @Test
    public void browseQuestionsByTabAndTag() {
        MainActivity main = startApp();
        home(main).getView().findViewById(R.id.ll_answer).performClick();
        com.mivivio.android.mvp.ui.activity.answer.AnswerIndexActivity index =
                waitShows(next(main, com.mivivio.android.mvp.ui.activity.answer.AnswerIndexActivity.class), "孩子不爱写作业怎么办？");
        assertTrue(AppHarness.shows(index, "孩子一输就哭"));
        assertTrue(AppHarness.shows(index, "1个回答"));

        click(index, "情绪");
        waitUntil("filtered by tag", () -> !AppHarness.shows(index, "孩子不爱写作业怎么办？"));
        assertTrue(AppHarness.shows(index, "孩子一输就哭"));
    }
}
