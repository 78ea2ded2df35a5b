/*
 * Fills the builders and lists handed to its four overridden hooks. The first sets the network
 * base URL, an interceptor level, a result logger, an error handler, Gson options and OkHttp
 * settings. The second adds LeakCanaryLifecycle and an anonymous application lifecycle, the third
 * adds an ActivityLifecycle, and the fourth adds fragment callbacks with empty bodies.
 */
package com.mivivio.android.armConfig;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.e;
import com.jess.arms.a.b.m;
import com.jess.arms.b.d;
import com.jess.arms.http.log.RequestInterceptor;
import com.mivivio.android.utils.cookie.AppCookieJar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * 这里可以使用{@link me.jessyan.retrofiturlmanager.RetrofitUrlManager}来动态改变与管理BaseUrl
 */

public class GlobalConfiguration implements com.jess.arms.b.g {

    @Override
    public void a(Context context, m.a_2 builder) {
        builder.a(RequestInterceptor.Level.NONE);  //这里可以选择拦截级别

        // Endpoint paths in the API interfaces start with "/", so Retrofit resolves them from this
        // host's root. For example, /WebserviceByJson/userlogin becomes this host followed by that
        // exact path.
        builder.a("https://www.api-host.example")//域名
                .a(new HttpResultLogger(context))
                .a(new ResponseErrorHandler())
                .a((com.jess.arms.a.b.a_2.a_3) (context1, it) -> it.serializeNulls().enableComplexMapKeySerialization())
                .a((e.a_2) (context12, okhttpBuilder) -> {
                    okhttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
                    okhttpBuilder.cookieJar(new AppCookieJar());
                    me.jessyan.progressmanager.b_2.a().a(okhttpBuilder);
                    // with() installs the interceptor that rewrites request hosts, so it must run
                    // before setGlobalDomain below. Without it, a global domain would never reach
                    // requests built by this client.
                    RetrofitUrlManager.getInstance().with(okhttpBuilder);
                    // A setting may point every request at another server (the backend stand-in).
                    if (System.getProperty("mivivio.baseUrl") != null) {
                        // When the property is absent, the base URL set above stays in effect for
                        // every request.
                        RetrofitUrlManager.getInstance().setGlobalDomain(System.getProperty("mivivio.baseUrl"));
                    }
                });
    }

    @Override
    public void a(Context context, List<com.jess.arms.base.a.e> lifecycles) {
        lifecycles.add(new LeakCanaryLifecycle());
        // This lifecycle registers a message handler with an empty body, so any messages
        // dispatched to it are ignored.
        lifecycles.add(new com.jess.arms.base.a.e() {
            @Override
            public void a(Application application) {

                com.jess.arms.c.a_2.b(application).appManager().a(new d.a_2() {

                    @Override
                    public void a(d dispatcher, Message msg) {
                    }
                });
            }

            @Override
            public void b(Application application) {

            }

            @Override
            public void a(Context base) {

            }
        });
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycle());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {

            }
        });
    }
}
