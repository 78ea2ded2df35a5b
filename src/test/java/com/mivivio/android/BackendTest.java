/*
 * Drives the app's models end to end against the backend that AppHarness exposes as backend. Each
 * test builds a model on the component's repositoryManager and blocks for the first emitted
 * response, then asserts its status, where 1 marks success and 0 failure. Later requests in a test
 * rely on the session left by earlier ones, so the order of calls inside each test matters.
 */
package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jess.arms.b.j;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.mvp.model.MainModel;
import com.mivivio.android.mvp.model.UserModel;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import java.util.HashMap;

/** The app's own models, through the framework, Retrofit and OkHttp, to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends AppHarness {

    /**
     * Looks up the application's component on every call and returns its repositoryManager, so
     * models created in one test share its client state, including the session cookie the register
     * test relies on.
     */
    private static j services() {
        return com.jess.arms.c.a_2.b(RuntimeEnvironment.getApplication()).repositoryManager();
    }

    @Test
    public void homeRequestBringsTheHomeSections() {
        // blockingFirst waits on the test thread for the first emission, so the assertions see the
        // fully parsed response.
        MainFirstEntity home = new MainModel(services()).getHomeData().blockingFirst();
        assertEquals(1, home.getStatus());
        assertEquals("王老师", home.getAngelList().get(0).getName());
        assertEquals("家长课堂本周开讲", home.getHomeTextFlow().get(0).getTitle());
    }

    /** A path no job calls, so the stand-in never serves it. */
    interface Unserved {
        /**
         * Sends the same ws_authcode query as real calls, so the path is the only thing that makes
         * the request fail.
         */
        @retrofit2.http.GET("/WebserviceByJson/Unserved")
        io.reactivex.Observable<BaseEntity> get(@retrofit2.http.Query("ws_authcode") String ws_authcode);
    }

    @Test
    public void aFailedResponseReachesTheUserAsTheErrorHandlersMessage() {
        AppComponent app = com.jess.arms.c.a_2.b(RuntimeEnvironment.getApplication());
        // an endpoint the stand-in does not serve answers 404
        app.repositoryManager().a(Unserved.class).get(ApiKeys.APP_KEY)
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(app.rxErrorHandler()) {
                    @Override
                    public void onNext(BaseEntity entity) {
                    }
                });
        // Runs the main looper's pending work so that whatever the error handler posted, including
        // the toast, has happened before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is the message the shared error handler shows for a 404.
        assertEquals("请求地址不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerNeedsTheSmsCodeThenLogsTheNewUserIn() {
        UserModel users = new UserModel(services());
        assertEquals(1, users.sendRegisterCode("13900000002").blockingFirst().getStatus());
        // Reads back the code the backend recorded for this number, so the test can submit it as a
        // user would.
        String code = backend.smsCode("13900000002");
        assertNotNull(code);

        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", "13900000002");
        // Chooses a code that cannot match the sent one: 111111 if the sent code is 000000,
        // otherwise 000000, so this first attempt must return 0.
        form.put("code", "000000".equals(code) ? "111111" : "000000");
        form.put("password", "secret1");
        assertEquals(0, users.register(form).blockingFirst().getStatus());

        form.put("code", code);
        assertEquals(1, users.register(form).blockingFirst().getStatus());
        // the session cookie from registering identifies the new user
        assertEquals("13900000002", users.getMainMy().blockingFirst().getUser().getMobile());
        // a number registers once
        assertEquals(0, users.sendRegisterCode("13900000002").blockingFirst().getStatus());
    }

    @Test
    public void wrongPasswordOrCodeFailsAndAResetPasswordLogsIn() {
        UserModel users = new UserModel(services());
        String mobile = "13800000001";
        assertEquals(0, users.login(mobile, "wrong1").blockingFirst().getStatus());

        // login by SMS code: only the code sent to that number
        assertEquals(1, users.sendFastLoginCode(mobile).blockingFirst().getStatus());
        // Prefixing 1 yields a string that always differs from the sent code, so only the exact
        // code on the next line logs in.
        assertEquals(0, users.fastLogin(mobile, "1" + backend.smsCode(mobile)).blockingFirst().getStatus());
        assertEquals(1, users.fastLogin(mobile, backend.smsCode(mobile)).blockingFirst().getStatus());

        // forgotten password: code, check, new password
        assertEquals(1, users.sendPasswordResetCode(mobile).blockingFirst().getStatus());
        String code = backend.smsCode(mobile);
        // The checked code is reused in the update form below, so the check must not consume it.
        assertEquals(1, users.resetPasswordByCode(mobile, code).blockingFirst().getStatus());
        HashMap<String, String> reset = new HashMap<>();
        reset.put("strmobile", mobile);
        reset.put("strcode", code);
        reset.put("password", "newpass1");
        // Mismatched confirmation must be refused even with a valid code.
        reset.put("passwordconfirm", "newpass2");
        assertEquals(0, users.updatePassword(reset).blockingFirst().getStatus());
        reset.put("passwordconfirm", "newpass1");
        assertEquals(1, users.updatePassword(reset).blockingFirst().getStatus());
        // After the reset, the old password 123456 is refused and only newpass1 is accepted.
        assertEquals(0, users.login(mobile, "123456").blockingFirst().getStatus());
        assertEquals(1, users.login(mobile, "newpass1").blockingFirst().getStatus());

        // logging out ends the session
        assertEquals(1, users.getLoginUser().blockingFirst().getStatus());
        // Only completion matters here; the response itself is not inspected.
        users.logout().blockingFirst();
        assertEquals(0, users.getLoginUser().blockingFirst().getStatus());
    }
}
