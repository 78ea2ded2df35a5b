package com.mivivio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jess.arms.b.j;
import com.mivivio.android.mvp.model.MainModel;
import com.mivivio.android.mvp.model.UserModel;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The app's own models, through the framework, Retrofit and OkHttp, to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends AppHarness {

    private static j services() {
        return com.jess.arms.c.a_2.b(RuntimeEnvironment.getApplication()).repositoryManager();
    }

    @Test
    public void homeRequestBringsTheHomeSections() {
        MainFirstEntity home = new MainModel(services()).getHomeData().blockingFirst();
        assertEquals(1, home.getStatus());
        assertEquals("王老师", home.getAngelList().get(0).getName());
        assertEquals("家长课堂本周开讲", home.getHomeTextFlow().get(0).getTitle());
    }

    @Test
    public void registerNeedsTheSmsCodeThenLogsTheNewUserIn() {
        UserModel users = new UserModel(services());
        assertEquals(1, users.getUserById("13900000002").blockingFirst().getStatus());
        String code = backend.smsCode("13900000002");
        assertNotNull(code);

        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", "13900000002");
        form.put("code", "000000".equals(code) ? "111111" : "000000");
        form.put("password", "secret1");
        assertEquals(0, users.loginByPassword(form).blockingFirst().getStatus());

        form.put("code", code);
        assertEquals(1, users.loginByPassword(form).blockingFirst().getStatus());
        // the session cookie from registering identifies the new user
        assertEquals("13900000002", users.getUserInfo().blockingFirst().getUser().getMobile());
        // a number registers once
        assertEquals(0, users.getUserById("13900000002").blockingFirst().getStatus());
    }
}
