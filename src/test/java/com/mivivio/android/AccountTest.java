/*
 * Drives the app's account screens under Robolectric the way a user would, starting each test from
 * the main screen. Taps go through click(), which runs the listener and then idles the main looper
 * so that posted toasts, fragment transactions and started activities exist before the next check.
 * follow() pops the intent the last screen started and builds that activity from it, so a test
 * moves from screen to screen in the order the app opens them. Results are checked three ways: in
 * toasts, in screens that finish, and in the JSON store held by backend, which the helpers read
 * and extend directly. A test that changes the store's version entry puts it back in a finally
 * block, so later tests see the old value.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.ChooseImageDialog;
import com.mivivio.android.dialog.ConfirmDialog;
import com.mivivio.android.dialog.SexSelectDialog3;
import com.mivivio.android.dialog.UpdateDialog;
import com.mivivio.android.mvp.ui.activity.account.BindingPhoneActivity;
import com.mivivio.android.mvp.ui.activity.account.FeedBackActivity;
import com.mivivio.android.mvp.ui.activity.account.ForgotPasswordActivity;
import com.mivivio.android.mvp.ui.activity.account.ForgotPasswordNextActivity;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.account.ModifyPasswordActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyMobileActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyNickNameActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyUserNameActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonInfoModifyWechatActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonSettingActivity;
import com.mivivio.android.mvp.ui.activity.account.RegisterActivity;
import com.mivivio.android.mvp.ui.activity.account.SettingActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.login.LoginAccountFragment;
import com.mivivio.android.mvp.ui.fragment.login.LoginPhoneFragment;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Account jobs, each from the app's start: login, register, password, profile, settings, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppHarness {

    // ---- getting around the app

    private static MainMyFragment myTab(MainActivity main) {
        // Index 4 of the main pager is the My tab in these tests; passing false skips the scroll
        // animation, so the page changes at once.
        ViewPager pager = main.findViewById(R.id.vp_main);
        pager.setCurrentItem(4, false);
        // A one-element array lets the lambda hand back the fragment it found, since a captured
        // local must be effectively final. The wait ends only once the fragment exists and its
        // view is inflated, because callers search that view next.
        MainMyFragment[] shown = new MainMyFragment[1];
        waitUntil("My tab", () -> (shown[0] = fragment(main, MainMyFragment.class)) != null && shown[0].getView() != null);
        return shown[0];
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Idling first runs any fragment transactions still pending, which could otherwise leave a
        // fragment that was just added out of the list. The first fragment of the type wins, child
        // fragments are not searched, and null means none is attached.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The screen the activity opened last, started as Android would. */
    private static <A extends Activity> A follow(Activity from, Class<A> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so following the same
        // start twice fails this assertNotNull on the second call.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opens from " + from.getClass().getSimpleName(), next);
        // Comparing class names makes a wrong destination fail and show both the expected and the
        // actual screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the started intent carries its extras into the new screen, and setup()
        // takes it through create, start and resume before the test touches its views.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener on the spot; the idle that follows lets work it posted to
        // the main looper run. An id that is missing from this screen makes findViewById return
        // null, and the test fails here.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same as the activity version, but the search is limited to a fragment's or dialog's own
     * view.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text watchers, so buttons that enable on input change at once. The
     * looper is not idled here.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Searching the decor view reaches every view in the window, including views inside fragments
     * the activity hosts.
     */
    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void toastSays(String text) {
        // Only the text of the most recent toast counts, so a message that a later toast has
        // replaced no longer matches.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Matching is by substring over every text the tab shows, so the nickname counts even when it
     * sits inside a longer label.
     */
    private static boolean tabShows(Fragment tab, String text) {
        for (String shown : texts(tab.getView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The login screen, opened by a tap on the logged-out My tab. */
    private static LoginActivity openLogin(MainActivity main) {
        // While logged out, the My tab's setting icon leads to login. The wait for the account
        // fragment makes sure the login pager has attached its tabs before callers read their
        // views.
        click(myTab(main).getView(), R.id.iv_person_setting);
        LoginActivity login = follow(main, LoginActivity.class);
        waitUntil("login tabs", () -> fragment(login, LoginAccountFragment.class) != null);
        return login;
    }

    private static JsonObject storedUser(String mobile) {
        // A linear scan that returns the first user whose mobile matches, or null if none does. It
        // relies on every entry having a mobile string.
        for (JsonElement e : backend.store.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user of the stand-in's store, so that a test changing it leaves the seeded one alone. */
    private static void addUser(String mobile, String password, String nickname) {
        JsonObject u = new JsonObject();
        // The uid is the array size plus one, so with 3 users already stored the new one gets 4.
        // Ids stay unique only while no entry is removed.
        u.addProperty("uid", backend.store.getAsJsonArray("users").size() + 1);
        u.addProperty("username", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", nickname);
        // "1" is the starting sex. The profile tests expect it to show as 男, and the sex test
        // changes it to "2".
        u.addProperty("sex", "1");
        // An empty avatar URL is the state the avatar test waits to see replaced.
        u.addProperty("headimgurl", "");
        backend.store.getAsJsonArray("users").add(u);
    }

    private static UserApi services(Activity activity) {
        // Returns the UserApi the running app uses, so a direct service call here acts on the same
        // session the screens show.
        return com.jess.arms.c.a_2.b(activity).repositoryManager().a(UserApi.class);
    }

    /** The app started with the user logged in (through the login service), on its My tab. */
    private static MainActivity startLoggedIn(String mobile, String password, String nickname) {
        // The user is added before the app starts, so it is in the store when the login call below
        // looks for it.
        addUser(mobile, password, nickname);
        MainActivity main = startApp();
        // The tab is in hand before the login, so the wait below can watch it redraw.
        MainMyFragment my = loadedMyTab(main);
        // Logging in through the service skips the login screen. blockingFirst waits for the
        // reply, and 1 is the status the helper accepts as success.
        assertEquals(1, services(main).login(ApiKeys.APP_KEY, mobile, password).blockingFirst().getStatus());
        // Asks the My page to reload after the login, so the nickname check that follows can pass.
        UserSession.refreshMyPage(main);
        waitUntil("logged-in My tab", () -> tabShows(my, nickname));
        return main;
    }

    private static PersonSettingActivity openPersonSetting(MainActivity main) {
        // Once logged in, the same icon that opens login in openLogin leads to the personal
        // settings screen.
        click(myTab(main).getView(), R.id.iv_person_setting);
        return follow(main, PersonSettingActivity.class);
    }

    private static File picture(String name) throws Exception {
        // A 40×30 ARGB bitmap saved as PNG gives the cropper a real, decodable image file. PNG is
        // lossless, so the quality value of 100 has no effect.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void grantImagePermissions() {
        // The permissions are granted on the application shadow, so the image chooser can open the
        // gallery or camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---- jobs

    @Test
    public void phoneAndSmsCodeLogIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        View phoneTab = fragment(login, LoginPhoneFragment.class).getView();

        // Seven digits fail the 11-digit check, so this first tap only shows a toast and sends no
        // code.
        type(phoneTab, R.id.et_phone, "1380000");
        click(phoneTab, R.id.tv_send_code);
        toastSays("请输入11位手机号码");

        type(phoneTab, R.id.et_phone, "13800000001");
        click(phoneTab, R.id.tv_send_code);
        toastSays("验证码已发送");
        // After a code is sent, the send button stays disabled for its countdown, which is why
        // this check can run right after the toast.
        assertFalse(phoneTab.findViewById(R.id.tv_send_code).isEnabled());
        // The code is read back from backend for this number, so the test types whatever code was
        // issued.
        type(phoneTab, R.id.et_code, backend.smsCode("13800000001"));
        click(phoneTab, R.id.tv_login);

        // The login screen closing is the sign that the login went through.
        waitUntil("login closes", login::isFinishing);
        assertTrue(UserSession.isLoggedIn(main));
        // 小雨妈妈 is the nickname this test expects the store to hold for 13800000001.
        waitUntil("My tab shows the user", () -> tabShows(myTab(main), "小雨妈妈"));
    }

    @Test
    public void passwordLoginIsRememberedForNextTime() {
        addUser("13800000021", "pass11", "乐乐爸爸");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        LoginAccountFragment accountTab = fragment(login, LoginAccountFragment.class);
        View tab = accountTab.getView();

        type(tab, R.id.et_phone, "13800000021");
        click(tab, R.id.tv_login);
        // With the password left empty, the length rule stops the form before any request goes
        // out.
        toastSays("请输入6位以上密码");

        // "wrong1" passes the six-character rule, so it reaches the backend and is refused there.
        type(tab, R.id.et_pwd, "wrong1");
        click(tab, R.id.tv_login);
        toastSays("账号或密码错误");

        type(tab, R.id.et_pwd, "pass11");
        // The switch is turned on before the good login so the credentials are saved. The
        // assertion confirms the click really checked it.
        click(tab, R.id.switchbutton);
        assertTrue(((com.kyleduo.switchbutton.SwitchButton) tab.findViewById(R.id.switchbutton)).isChecked());
        click(tab, R.id.tv_login);
        waitUntil("login closes", login::isFinishing);
        waitUntil("My tab shows the user", () -> tabShows(myTab(main), "乐乐爸爸"));

        // the next login screen comes filled in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen built without an intent still shows both fields filled in, which
        // proves they were stored after the earlier login.
        View next = fragment(again, LoginAccountFragment.class).getView();
        assertEquals("13800000021", ((EditText) next.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("pass11", ((EditText) next.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void wechatLoginBindsAPhoneThenLogsInDirectly() {
        addUser("13800000012", "pass12", "微信妈妈");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        View phoneTab = fragment(login, LoginPhoneFragment.class).getView();

        // WeChat can't be reached here: the SDK stand-in reports a failure and nothing is sent
        click(phoneTab, R.id.iv_wechat);
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // as the SDK posts a signed-in WeChat user
        com.elbbbird.android.socialsdk.model.b_2 wechatUser = new com.elbbbird.android.socialsdk.model.b_2(
                "微信妈妈", "http://img.example/wx.png", new com.elbbbird.android.socialsdk.model.SocialToken("wx-openid-12"));
        // Makes the same call that WXPayEntryActivity makes with its response, here passing a c
        // built from 1 and wechatUser.
        com.elbbbird.android.socialsdk.a.a_2.a().a(new com.elbbbird.android.socialsdk.a.c(1, wechatUser));
        // peekNextStartedActivity leaves the intent in the queue, so follow can still take it on
        // the next line.
        waitUntil("binding screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindingPhoneActivity bind = follow(login, BindingPhoneActivity.class);

        type(bind, R.id.et_phone, "13800000012");
        click(bind, R.id.tv_binding);
        // Tapping bind before any code has been sent gives the missing-code toast.
        toastSays("请输入验证码");
        click(bind, R.id.tv_send_code);
        toastSays("验证码已发送");
        type(bind, R.id.et_code, backend.smsCode("13800000012"));
        click(bind, R.id.tv_binding);

        // Both screens have to close, the binding screen and the login screen behind it, before
        // the bind counts as finished.
        waitUntil("bound and logged in", () -> bind.isFinishing() && login.isFinishing());
        // The store now ties the WeChat openid to the user with this phone number.
        assertEquals("wx-openid-12", storedUser("13800000012").get("openid").getAsString());
        assertTrue(UserSession.isLoggedIn(main));
        waitUntil("My tab shows the user", () -> tabShows(myTab(main), "13800000012"));
        // both login tabs answer the sign-in, so a second binding screen was opened (and closed by the login)
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }

        // the bound WeChat account now logs in without binding
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new login screen needs its tabs before the event is posted, because its tabs answer
        // the event.
        waitUntil("login tabs", () -> fragment(again, LoginPhoneFragment.class) != null);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new com.elbbbird.android.socialsdk.a.c(1, wechatUser));
        waitUntil("logged in", again::isFinishing);
        // An empty queue means no binding screen opened this time: the openid is already known.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registerLogsTheNewUserIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // The title bar's right action opens registration.
        click(login, R.id.tv_base_right);
        RegisterActivity register = follow(login, RegisterActivity.class);

        type(register, R.id.et_phone, "13900000021");
        click(register, R.id.tv_send_code);
        toastSays("验证码已发送");
        // a 60 s countdown before the next code
        TextView send = register.findViewById(R.id.tv_send_code);
        // The looper clock moves 30 s ahead. That is halfway through the 60 s countdown, so the
        // button is still disabled and shows the time left.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("后重新获取"));
        // Another 31 s makes 61 s in all, past the 60 s countdown, so the button is enabled again
        // with its starting text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals("发送验证码", send.getText().toString());
        type(register, R.id.et_pwd, "secret21");
        click(register, R.id.tv_register);
        // With a phone number and password but no code, registration stops at the code check.
        toastSays("请输入验证码");

        type(register, R.id.et_code, backend.smsCode("13900000021"));
        type(register, R.id.et_nickname, "新妈妈");
        // The second option is the one stored as sex "2", as the check further down confirms.
        click(register, R.id.rb_sex_2);
        click(register, R.id.tv_register);

        waitUntil("registered and logged in", register::isFinishing);
        // The register screen returns RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("2", storedUser("13900000021").get("sex").getAsString());
        assertTrue(UserSession.isLoggedIn(main));
        waitUntil("My tab shows the new user", () -> tabShows(myTab(main), "新妈妈"));
    }

    @Test
    public void forgottenPasswordIsResetInTwoSteps() {
        addUser("13800000013", "old13x", "忘记密码");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(fragment(login, LoginAccountFragment.class).getView(), R.id.tv_forget);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);

        type(forgot, R.id.et_phone, "13800000013");
        click(forgot, R.id.tv_next);
        toastSays("请输入验证码");
        click(forgot, R.id.tv_send_code);
        toastSays("验证码已发送");
        // A leading "1" makes the typed code differ from the issued one, so step one refuses it.
        type(forgot, R.id.et_code, "1" + backend.smsCode("13800000013"));
        click(forgot, R.id.tv_next);
        toastSays("验证码错误");
        type(forgot, R.id.et_code, backend.smsCode("13800000013"));
        click(forgot, R.id.tv_next);
        // Step one closes itself when it moves on, while the intent for step two is still waiting
        // in its queue for follow.
        waitUntil("step two", forgot::isFinishing);
        ForgotPasswordNextActivity next = follow(forgot, ForgotPasswordNextActivity.class);

        type(next, R.id.et_pwd, "new13x");
        type(next, R.id.et_pwd_again, "new13y");
        click(next, R.id.tv_submit);
        // The mismatch is caught on the screen and the password is not changed.
        toastSays("两次密码不一致");
        type(next, R.id.et_pwd_again, "new13x");
        click(next, R.id.tv_submit);
        waitUntil("reset done", next::isFinishing);
        assertEquals("new13x", storedUser("13800000013").get("password").getAsString());
    }

    @Test
    public void changePasswordFromPersonalSettings() {
        MainActivity main = startLoggedIn("13800000014", "old14x", "改密码");
        PersonSettingActivity settings = openPersonSetting(main);
        click(settings, R.id.fl_pwd);
        ModifyPasswordActivity modify = follow(settings, ModifyPasswordActivity.class);

        type(modify, R.id.et_oldpassword, "old14x");
        type(modify, R.id.et_newpassword, "new14x");
        click(modify, R.id.tv_save);
        // The confirmation field is still empty, so saving stops at that check.
        toastSays("请输入确认登录密码");

        type(modify, R.id.et_oldpassword, "bad14x");
        type(modify, R.id.et_rnewpassword, "new14x");
        click(modify, R.id.tv_save);
        // The confirmation now matches; only the current password is wrong, and the backend
        // refuses it.
        toastSays("当前密码错误");

        type(modify, R.id.et_oldpassword, "old14x");
        click(modify, R.id.tv_save);
        waitUntil("changed", modify::isFinishing);
        assertEquals("new14x", storedUser("13800000014").get("password").getAsString());
    }

    @Test
    public void profileShowsTheUserAndEachFieldIsEdited() {
        MainActivity main = startLoggedIn("13800000015", "pass15", "资料妈妈");
        PersonSettingActivity settings = openPersonSetting(main);
        click(settings, R.id.rl_userinfo);
        PersonInfoActivity info = follow(settings, PersonInfoActivity.class);
        waitUntil("profile", () -> shows(info, "资料妈妈"));
        assertTrue(shows(info, "男"));
        assertTrue(shows(info, "13800000015"));

        // Each row holds the profile row to tap, the edit screen that should open, that screen's
        // input field and the new value. The loop below treats all four edits the same way.
        Object[][] edits = {
                {R.id.fl_nickname, PersonInfoModifyNickNameActivity.class, R.id.et_nickname, "新昵称"},
                {R.id.fl_username, PersonInfoModifyUserNameActivity.class, R.id.et_username, "mama15"},
                {R.id.fl_wechat, PersonInfoModifyWechatActivity.class, R.id.et_wechat, "wx_mama15"},
                {R.id.fl_phone, PersonInfoModifyMobileActivity.class, R.id.et_mobile, "13800000115"},
        };
        for (Object[] edit : edits) {
            click(info, (Integer) edit[0]);
            @SuppressWarnings("unchecked")
            Activity screen = follow(info, (Class<Activity>) edit[1]);
            TextView confirm = screen.findViewById(R.id.tv_base_right);
            // Confirm starts disabled and is enabled only after the text is changed from the
            // current value.
            assertFalse("unchanged text can't be confirmed", confirm.isEnabled());
            // Only the mobile screen checks the format before saving; "1380" is too short for it.
            if (screen instanceof PersonInfoModifyMobileActivity) {
                type(screen, (Integer) edit[2], "1380");
                confirm.performClick();
                toastSays("手机格式有误");
            }
            type(screen, (Integer) edit[2], (String) edit[3]);
            assertTrue(confirm.isEnabled());
            confirm.performClick();
            waitUntil("saved", screen::isFinishing);
            // The profile has to show each saved value before the next edit starts.
            waitUntil("profile shows " + edit[3], () -> shows(info, (String) edit[3]));
        }
        // The user is looked up by the new mobile, because the last edit changed the phone number.
        // The first three edits remain on the same entry.
        JsonObject stored = storedUser("13800000115");
        assertEquals("新昵称", stored.get("nickname").getAsString());
        assertEquals("mama15", stored.get("username").getAsString());
        assertEquals("wx_mama15", stored.get("wechat").getAsString());
        waitUntil("My tab shows the new nickname", () -> tabShows(myTab(main), "新昵称"));
    }

    @Test
    public void sexIsChosenInADialog() {
        MainActivity main = startLoggedIn("13800000016", "pass16", "选性别");
        PersonSettingActivity settings = openPersonSetting(main);
        click(settings, R.id.rl_userinfo);
        PersonInfoActivity info = follow(settings, PersonInfoActivity.class);
        waitUntil("profile", () -> shows(info, "男"));

        click(info, R.id.fl_sex);
        // The sex dialog is a fragment in the activity's manager, so it is found by its type.
        SexSelectDialog3 dialog = fragment(info, SexSelectDialog3.class);
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerview_sex);
        // A RecyclerView creates no item views until it is measured and laid out. A fixed 480×800
        // size makes the item views exist, so getChildAt(1), the second option, can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).findViewById(R.id.fl_content).performClick();
        click(dialog.getView(), R.id.tv_confirm);

        // Both conditions are needed so the profile is shown with the new sex and without the old
        // one.
        waitUntil("profile shows the new sex", () -> shows(info, "女") && !shows(info, "男"));
        assertEquals("2", storedUser("13800000016").get("sex").getAsString());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        MainActivity main = startLoggedIn("13800000017", "pass17", "换头像");
        PersonSettingActivity settings = openPersonSetting(main);
        grantImagePermissions();
        click(settings, R.id.fl_header);
        click(fragment(settings, ChooseImageDialog.class).getView(), R.id.tv_file);

        // The chooser's gallery option starts an ACTION_PICK for a result. The reply hands back
        // the file Uri of the test PNG as the picked image.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("gallery.png"))));

        // The settings screen then starts the cropper for a result. The test expects setup alone
        // to leave the cropper with RESULT_OK, and its result intent is fed back to settings.
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The upload finishes later, so the test waits until the store's avatar URL is no longer
        // empty.
        waitUntil("avatar stored", () -> !storedUser("13800000017").get("headimgurl").getAsString().isEmpty());
        toastSays("上传成功");
        // the My tab's next read brings the new avatar
        assertEquals(storedUser("13800000017").get("headimgurl").getAsString(),
                services(main).getMainMy(ApiKeys.APP_KEY).blockingFirst().getUser().getHeadimgurl());
    }

    @Test
    public void feedbackWithTypeTextAndACameraPicture() {
        MainActivity main = startApp();
        // Feedback opens from the My tab without a login.
        click(myTab(main).getView(), R.id.ll_feedback);
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);

        type(feedback, R.id.et_issue, "打不开课程页面，一直转圈");
        click(feedback, R.id.tv_submit);
        // The text is long enough, but no feedback type has been chosen yet.
        toastSays("选择反馈类型");
        click(feedback, R.id.rb_product);
        type(feedback, R.id.et_issue, "太短");
        click(feedback, R.id.tv_submit);
        // Now the type is set, but the two-character text is under the ten-character minimum.
        toastSays("描述问题少于10个字");

        grantImagePermissions();
        click(feedback, R.id.iv_add);
        click(fragment(feedback, ChooseImageDialog.class).getView(), R.id.tv_camera);
        ShadowActivity.IntentForResult camera = shadowOf(feedback).getNextStartedActivityForResult();
        // The camera intent names its output Uri in EXTRA_OUTPUT. Registering a 1234-byte stream
        // for that Uri lets the screen read a photo there.
        Uri photo = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        shadowOf(feedback.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[1234]));
        // A null result intent works here, because the screen finds the photo through the output
        // Uri it supplied itself.
        shadowOf(feedback).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The first thumbnail slot becomes visible once the photo is attached.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_add_1).getVisibility());

        type(feedback, R.id.et_issue, "打不开课程页面，一直转圈");
        type(feedback, R.id.et_contact, "13700000000");
        click(feedback, R.id.tv_submit);
        waitUntil("sent", feedback::isFinishing);
        // The first feedback entry in the store is the one this test sent. Choosing the product
        // option gives type "2", and 1234 is what the store recorded for the image.
        JsonObject sent = backend.store.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("打不开课程页面，一直转圈", sent.get("content").getAsString());
        assertEquals("13700000000", sent.get("connection").getAsString());
        assertEquals(1234, sent.getAsJsonArray("images").get(0).getAsInt());
    }

    @Test
    public void settingsClearTheCache() throws Exception {
        MainActivity main = startApp();
        // A 300 KiB (307200-byte) file in the cache makes sure the cache size shown before
        // clearing differs from the size shown after.
        File cached = new File(main.getCacheDir(), "old-page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        click(myTab(main).getView(), R.id.ll_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        String before = ((TextView) setting.findViewById(R.id.tv_cache)).getText().toString();

        click(setting, R.id.rl_cache);
        ConfirmDialog ask = fragment(setting, ConfirmDialog.class);
        assertTrue(texts(ask.getView()).contains("是否清除缓存？"));
        click(ask.getView(), R.id.tv_confirm);

        toastSays("缓存已清空");
        assertFalse(cached.exists());
        // Only a change in the size label is checked, not its exact text.
        assertFalse(before.equals(((TextView) setting.findViewById(R.id.tv_cache)).getText().toString()));
    }

    @Test
    public void settingsOfferTheUpdateThatWasPutOff() {
        // Raising the store's versionCode to "2" makes the app offer an update at start. The
        // finally block sets it back to "1" for the tests that follow.
        backend.store.getAsJsonObject("version").addProperty("versionCode", "2");
        try {
            MainActivity main = startApp();
            waitUntil("update offered at start", () -> fragment(main, UpdateDialog.class) != null);
            click(fragment(main, UpdateDialog.class).getView(), R.id.tv_cancel);
            // Cancelling the offer records version 2 as ignored.
            assertEquals(2, UserSession.getIgnoredVersion());

            click(myTab(main).getView(), R.id.ll_setting);
            SettingActivity setting = follow(main, SettingActivity.class);
            // The version row stays enabled because an update is still known, so it can offer
            // again what was put off.
            assertTrue(setting.findViewById(R.id.fl_version).isEnabled());
            click(setting, R.id.fl_version);
            waitUntil("update offered again", () -> fragment(setting, UpdateDialog.class) != null);
        } finally {
            backend.store.getAsJsonObject("version").addProperty("versionCode", "1");
        }
    }

    @Test
    public void logoutEndsTheSessionAndTheMyTabShowsLoggedOut() {
        MainActivity main = startLoggedIn("13800000018", "pass18", "要退出");
        PersonSettingActivity settings = openPersonSetting(main);
        click(settings, R.id.tv_logout);

        waitUntil("logged out", settings::isFinishing);
        assertFalse(UserSession.isLoggedIn(main));
        waitUntil("My tab logged out", () -> tabShows(myTab(main), "\u672A\u767B\u5F55"));
        // Once logged out, the login-user service reports status 0.
        assertEquals(0, services(main).getLoginUser(ApiKeys.APP_KEY).blockingFirst().getStatus());
    }

    // ---- rules

    @Test
    public void sessionIsKeptAfterLoginAndClearedAtLogoutFromSettings() {
        MainActivity main = startLoggedIn("13800000019", "pass19", "常登录");
        // a new start still knows the user
        MainActivity again = startApp();
        assertTrue(UserSession.isLoggedIn(again));
        waitUntil("user shown after restart", () -> tabShows(myTab(again), "常登录"));
        // The service agrees with the screen that the user is logged in.
        assertEquals(1, services(again).getLoginUser(ApiKeys.APP_KEY).blockingFirst().getStatus());

        // the settings' logout is there only while logged in
        click(myTab(again).getView(), R.id.ll_setting);
        SettingActivity setting = follow(again, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_logout).getVisibility());
        click(setting, R.id.tv_logout);
        waitUntil("logged out", setting::isFinishing);
        // The check runs on the first MainActivity, which shows that the logout ended the session
        // for both instances.
        assertFalse(UserSession.isLoggedIn(main));
        waitUntil("My tab logged out", () -> tabShows(myTab(again), "\u672A\u767B\u5F55"));

        click(myTab(again).getView(), R.id.ll_setting);
        // On a second visit to settings, the logout entry is hidden.
        assertEquals(View.GONE, follow(again, SettingActivity.class).findViewById(R.id.tv_logout).getVisibility());
        // and what needs a login opens the login screen again
        click(myTab(again).getView(), R.id.iv_person_setting);
        assertNotNull(follow(again, LoginActivity.class));
    }

    @Test
    public void eachFormChecksItsInputBeforeSending() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        View phoneTab = fragment(login, LoginPhoneFragment.class).getView();
        type(phoneTab, R.id.et_phone, "13800000001");
        click(phoneTab, R.id.tv_login);
        toastSays("请输入验证码");
        View accountTab = fragment(login, LoginAccountFragment.class).getView();
        // An empty phone number on the account tab fails the 11-digit check.
        type(accountTab, R.id.et_phone, "");
        click(accountTab, R.id.tv_login);
        toastSays("请输入11位手机号码");

        click(login, R.id.tv_base_right);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_phone, "13900000031");
        type(register, R.id.et_code, "123456");
        click(register, R.id.tv_register);
        // A phone number and a code without a password stop at the password rule.
        toastSays("请输入6位以上密码");

        ForgotPasswordNextActivity reset = Robolectric.buildActivity(ForgotPasswordNextActivity.class,
                new Intent().putExtra("strmobile", "13800000001").putExtra("strcode", "123456")).setup().get();
        // Step two is built directly with the extras step one would pass. Submitting it empty
        // stops at the first password check.
        click(reset, R.id.tv_submit);
        toastSays("请输入密码");
        type(reset, R.id.et_pwd, "abcdef");
        click(reset, R.id.tv_submit);
        toastSays("请再次输入密码");

        // Built with no intent, the change-password screen still checks its fields before sending
        // anything.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        click(modify, R.id.tv_save);
        toastSays("请输入当前密码");
        type(modify, R.id.et_oldpassword, "123456");
        click(modify, R.id.tv_save);
        toastSays("请输入新登录密码");
        type(modify, R.id.et_newpassword, "abcdef");
        type(modify, R.id.et_rnewpassword, "abcdeg");
        click(modify, R.id.tv_save);
        toastSays("两次密码不一致");

        // nothing of the above reached the stand-in
        assertEquals("123456", storedUser("13800000001").get("password").getAsString());
        assertEquals(null, storedUser("13900000031"));
        assertFalse(UserSession.isLoggedIn(main));

        // an edit screen without a readable profile can't submit
        Robolectric.buildActivity(PersonInfoModifyNickNameActivity.class,
                new Intent().putExtra("personinfo", "{not json")).setup();
        // Given a profile extra that isn't valid JSON, the nickname edit screen shows the
        // parse-error toast as soon as it is created.
        toastSays("数据解析异常");
    }
}
