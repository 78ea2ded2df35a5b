// Stand-in for MVPArms' BaseApplication, written from this app's SpcApplication: hands attachBaseContext /
// onCreate / onTerminate to AppDelegate, which reads the ConfigModule named in the manifest
// (<meta-data android:name="...GlobalConfiguration" android:value="ConfigModule"/>) and builds the AppComponent.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

public class BaseApplication extends Application implements App {
    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) {
            this.mAppDelegate = new AppDelegate(base);
        }
        this.mAppDelegate.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mAppDelegate != null) {
            this.mAppDelegate.a((Application) this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            this.mAppDelegate.b(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        if (mAppDelegate == null) {
            throw new IllegalStateException("AppDelegate is null, attachBaseContext has not run");
        }
        return mAppDelegate.getAppComponent();
    }
}
