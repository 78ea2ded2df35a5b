// Stand-in for MVPArms' AppDelegate, the wiring behind BaseApplication, written by hand (no Dagger code
// generation): reads the ConfigModules from the manifest, runs their app lifecycles, registers their
// activity/fragment lifecycle callbacks and builds the AppComponent (OkHttpClient with RequestInterceptor,
// the GlobalHttpHandler and the module's OkHttp configuration; Retrofit with the base URL, the configured
// Gson and RxJava2; the RxErrorHandler with the module's ResponseErrorListener; the repository manager;
// the app manager).
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.a.b.m;
import com.jess.arms.b.d;
import com.jess.arms.b.g;
import com.jess.arms.b.j;
import com.jess.arms.base.App;
import com.jess.arms.base.a.e;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.FragmentLifecycleRegistrar;
import com.jess.arms.integration.ManifestParser;
import com.jess.arms.integration.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class AppDelegate implements App, e {
    private Application mApplication;
    private AppComponent mAppComponent;
    private final List<g> mModules;
    private final List<e> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private Application.ActivityLifecycleCallbacks mFragmentLifecycleRegistrar;

    public AppDelegate(@NonNull Context context) {
        this.mModules = new ManifestParser(context).parse();
        for (g module : mModules) {
            module.a(context, mAppLifecycles);
            module.b(context, mActivityLifecycles);
        }
    }

    @Override
    public void a(@NonNull Context base) {
        for (e lifecycle : mAppLifecycles) {
            lifecycle.a(base);
        }
    }

    @Override
    public void a(@NonNull Application application) {
        this.mApplication = application;
        m.a_2 builder = m.builder();
        for (g module : mModules) {
            module.a(application, builder);
        }
        m config = builder.a();
        this.mAppComponent = buildComponent(application, config);

        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        for (g module : mModules) {
            module.c(application, fragmentLifecycles);
        }
        mFragmentLifecycleRegistrar = new FragmentLifecycleRegistrar(fragmentLifecycles);
        // In this stub, unlike MVPArms, only this fragment registrar and the modules' callbacks
        // are registered; MVPArms also registers its own activity lifecycle, which records
        // activities in the AppManager, and component callbacks for low-memory trimming.
        application.registerActivityLifecycleCallbacks(mFragmentLifecycleRegistrar);
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        for (e lifecycle : mAppLifecycles) {
            lifecycle.a(application);
        }
    }

    @Override
    public void b(@NonNull Application application) {
        if (mFragmentLifecycleRegistrar != null) {
            application.unregisterActivityLifecycleCallbacks(mFragmentLifecycleRegistrar);
        }
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (e lifecycle : mAppLifecycles) {
            lifecycle.b(application);
        }
        this.mAppComponent = null;
        this.mApplication = null;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("AppComponent is only available after Application#onCreate");
        }
        return mAppComponent;
    }

    private static AppComponent buildComponent(Application application, m config) {
        Gson gson = com.jess.arms.a.b.a_2.provideGson(application, config.provideGsonConfiguration());
        RequestInterceptor intercept = new RequestInterceptor(config.provideGlobalHttpHandler(),
                config.providePrintHttpLogLevel());
        OkHttpClient client = com.jess.arms.a.b.e.provideClient(application, config.provideOkhttpConfiguration(),
                intercept, config.provideGlobalHttpHandler());
        Retrofit retrofit = com.jess.arms.a.b.e.provideRetrofit(client, config.provideBaseUrl(), gson);
        final j repositoryManager = new RepositoryManager(retrofit);
        final RxErrorHandler rxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
        final d appManager = new d();
        return new AppComponent() {
            @Override
            public d appManager() {
                return appManager;
            }

            @Override
            public j repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }
        };
    }
}
